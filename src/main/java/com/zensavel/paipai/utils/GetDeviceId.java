/*
 * Builds device identifiers from the secure-settings Android id and build fields, using the
 * context given at construction.
 */
package com.zensavel.paipai.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GetDeviceId {
    private Context mContext;

    public GetDeviceId(Context context) {
        mContext = context;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * One id from the android id and the build's hardware fields: their MD5 in 32 hex digits.
     */
    public String getCombinedId() {
        // Fields are joined with no separator; a null Android id becomes the text null.
        String ids = getAndroidId() + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(ids.getBytes());
            // Signum 1 keeps the number positive, and %032x pads leading zeros, so the result is
            // always 32 hex digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            return ids;
        }
    }
}
