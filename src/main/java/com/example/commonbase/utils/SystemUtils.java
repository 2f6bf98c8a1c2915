/*
 * Tells whether a package is installed by asking the package manager for its info.
 */
package com.example.commonbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Queries about the device's installed packages.
 */
public class SystemUtils {

    public static boolean isApkExist(Context context, String packageName) {
        // Null or empty names return false without a lookup; an unknown name throws
        // NameNotFoundException, which also gives false.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
