package com.example.commonbase.http;

/**
 * API endpoints configuration.
 */
public class HttpConstant {

    /** System property naming the API base URL. */
    public static final String BASE_URL_PROPERTY = "mpys.api.base.url";

    /** API base URL, ending in "/"; read at class init, so it is not a compile-time constant. */
    public static final String MPYS_API_BASE_URL =
            System.getProperty(BASE_URL_PROPERTY, "https://api.placeholder.example/");
}
