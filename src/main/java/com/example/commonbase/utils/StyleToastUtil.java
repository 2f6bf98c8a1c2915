/*
 * Shows short or long toasts on the APP instance, so callers need no context.
 */
package com.example.commonbase.utils;

import android.widget.Toast;

import com.example.commonbase.APP;

/**
 * Toasts shown on the application context.
 */
public class StyleToastUtil {

    public static void error(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void warning(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void warning(String msg, int ms) {
        // Example: 3000 ms gives LENGTH_LONG, while 2000 ms or less gives LENGTH_SHORT.
        show(msg, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void show(String msg, int duration) {
        Toast.makeText(APP.getInstance(), msg, duration).show();
    }
}
