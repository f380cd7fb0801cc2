package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 日志工具
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logObject(String tag, Object object) {
        Log.i(tag, new Gson().toJson(object));
    }

    public static void log(Class<?> tag, String message) {
        Log.i(tag.getSimpleName(), message);
    }

    public static void debug(Class<?> tag, String message) {
        Log.d(tag.getSimpleName(), message);
    }

    public static void info(Class<?> tag, String message) {
        Log.i(tag.getSimpleName(), message);
    }

    public static void error(Class<?> tag, String message) {
        Log.e(tag.getSimpleName(), message);
    }
}
