/*
 * Reports whether the device currently has a connected network: it asks ConnectivityManager for
 * the active network each time, and counts a missing active network as not connected.
 */
package com.zensavel.paipai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /**
     * 当前网络是否已连接
     */
    public static boolean judgeIsConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
