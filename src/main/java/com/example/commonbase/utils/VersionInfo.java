/*
 * Returns the app's own version name from its package info, or an empty string when the name is
 * null or the lookup fails, never null.
 */
package com.example.commonbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version details.
 */
public class VersionInfo {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
