/*
 * Formats the current device time as yyyy.MM.dd HH:mm:ss, building a new formatter on each call.
 */
package com.zensavel.paipai.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String getCurrentData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
