/*
 * Returns the display width in pixels from the context's display metrics.
 */
package com.example.commonbase.utils;

import android.content.Context;

/**
 * Screen dimensions.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
