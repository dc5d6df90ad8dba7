/*
 * Helpers for the "config" preferences file, MD5 hex digests, mobile-number checks and display
 * metrics.
 */
package com.example.administrator.pinto365.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.security.MessageDigest;

public class Utils {

    public static SharedPreferences spGet(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor spAdd(Context context) {
        // Returns a fresh editor; changes take effect only after the caller applies or commits
        // them.
        return spGet(context).edit();
    }

    /** 32位小写MD5 */
    public static String stringToMD5(String string) {
        try {
            // Hashes the UTF-8 bytes; a null string throws NullPointerException, which is wrapped
            // into a RuntimeException.
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x prints each byte as two digits, negative bytes as unsigned (-1 gives "ff"),
                // so 16 bytes give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 手机号码校验 */
    public static boolean isMobileNO(String mobiles) {
        // Needs exactly 11 digits: 1, then 3 to 9, then nine more. matches() covers the whole
        // string, so spaces or a +86 prefix fail.
        return mobiles != null && mobiles.matches("[1][3456789]\\d{9}");
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
