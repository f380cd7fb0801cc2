package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void info(Class<?> tag, String message) {
        Log.i(tag.getSimpleName(), message);
    }

    public static void error(Class<?> tag, String message) {
        Log.e(tag.getSimpleName(), message);
    }
}
