/*
 * Small helpers: copy text to the clipboard through the application context, test whether the
 * package named in the code is installed, and report the build brand.
 */
package com.zensavel.paipai.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.example.commonbase.APP;
import com.example.commonbase.utils.SystemUtils;

public class AppUtils {

    /**
     * 复制文字到剪贴板
     */
    public static void copyContent(String content) {
        ClipboardManager cm = (ClipboardManager) APP.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text" and replaces the current primary clip.
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return SystemUtils.isApkExist(context, "com.tencent.mm");
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }
}
