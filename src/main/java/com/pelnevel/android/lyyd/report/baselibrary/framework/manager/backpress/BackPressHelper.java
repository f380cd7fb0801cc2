/*
 * Double-press exit: shouldIntercept reports whether this press comes within two seconds of the
 * last one, and intercept finishes every tracked activity and then ends the process.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.manager.backpress;

import android.os.SystemClock;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 返回键：两秒内第二次按返回键时退出应用
 */
public class BackPressHelper {

    private static final long INTERVAL = 2000;
    /**
     * -2000 keeps the first press from counting as a second one, since now - (-2000) is at least
     * 2000.
     */
    private static long lastPressTime = -INTERVAL;

    public static synchronized boolean shouldIntercept() {
        long now = SystemClock.uptimeMillis();
        boolean second = now - lastPressTime < INTERVAL;
        lastPressTime = now;
        return second;
    }

    /** 关闭所有页面并结束进程，不会返回 */
    public static void intercept() {
        BaselibarayApplication.getApplication().finishAllActivities();
        System.exit(0);
    }
}
