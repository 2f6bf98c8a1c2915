/*
 * Reads and writes string and int values in the private preferences file common_sp, looked up
 * again through the given context on each call.
 */
package com.example.commonbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple values kept in one SharedPreferences file.
 */
public class SPUtil {

    private static final String FILE_NAME = "common_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
