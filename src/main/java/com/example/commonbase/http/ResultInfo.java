package com.example.commonbase.http;

/**
 * Outcome of a request as seen by a CallBack.
 */
public interface ResultInfo {

    /**
     * For HttpResult, true only when code equals SUCCESS.
     */
    boolean isSucceed();

    String getMsg();
}
