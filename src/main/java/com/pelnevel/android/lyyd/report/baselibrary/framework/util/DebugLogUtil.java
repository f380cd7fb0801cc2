package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
