package com.example.commonbase.http;

/**
 * Receives a request's result on the main thread, with the tag given when it was sent.
 */
public interface CallBack {

    /**
     * tag comes back as given to HttpUtils, to tell requests apart.
     */
    void onRequested(ResultInfo info, Object tag);
}
