/*
 * Persistent key-value store in the application's private "cache" SharedPreferences file; writes
 * use apply, which updates memory at once and disk in the background.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 本地键值缓存，重启后仍在
 */
public class CacheUtil {

    private static SharedPreferences preferences() {
        return BaselibarayApplication.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static long getLong(String key) {
        return preferences().getLong(key, 0L);
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Longs and Booleans keep their types; anything else, including Integer and null, is stored as
     * its String.valueOf text, so put("n", 5) stores "5" and a later getLong("n") throws
     * ClassCastException.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
