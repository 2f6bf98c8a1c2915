package com.example.commonbase.http;

/**
 * The server's envelope {"code":..,"msg":..,"data":..}; subclasses add their own data field.
 */
public class HttpResult implements ResultInfo {

    /**
     * Only this code counts as success; HttpUtils uses -1 for local failures.
     */
    public static final int SUCCESS = 200;

    public int code;
    public String msg;

    @Override
    public boolean isSucceed() {
        return code == SUCCESS;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
