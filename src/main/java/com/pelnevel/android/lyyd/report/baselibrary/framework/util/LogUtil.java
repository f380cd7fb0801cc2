/*
 * Logcat wrappers; init sets whether debug lines are written and which prefix goes before
 * class-based tags.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 日志工具
 */
public class LogUtil {

    private static boolean debug = true;
    private static String prefix = "";

    /** debug 为 false 时不输出调试日志；tag 加在每条日志的标签前 */
    public static void init(boolean debugEnabled, String tag) {
        debug = debugEnabled;
        // A tag of "App" makes a log call for LogUtil use the tag "App:LogUtil".
        prefix = tag + ":";
    }

    /**
     * The methods that take a String tag use it as given, without the prefix.
     */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logObject(String tag, Object object) {
        Log.i(tag, new Gson().toJson(object));
    }

    public static void log(Class<?> tag, String message) {
        Log.i(prefix + tag.getSimpleName(), message);
    }

    public static void debug(Class<?> tag, String message) {
        // Only debug is gated; info, log and error always write.
        if (debug) {
            Log.d(prefix + tag.getSimpleName(), message);
        }
    }

    public static void info(Class<?> tag, String message) {
        Log.i(prefix + tag.getSimpleName(), message);
    }

    public static void error(Class<?> tag, String message) {
        Log.e(prefix + tag.getSimpleName(), message);
    }
}
