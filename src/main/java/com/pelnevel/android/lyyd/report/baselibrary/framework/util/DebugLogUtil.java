/*
 * Writes debug-level logcat lines with no switch to turn them off; logObject and logData both
 * serialize the object with Gson first, so null logs as "null".
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 调试日志
 */
public class DebugLogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logObject(String tag, Object object) {
        logData(tag, object);
    }

    public static void logData(String tag, Object data) {
        Log.d(tag, new Gson().toJson(data));
    }
}
