/*
 * Debug and error logging under one fixed tag; a null message logs as the text null.
 */
package com.example.commonbase.utils;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class MyLog {

    private static final String TAG = "MyLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
