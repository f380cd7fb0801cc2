/*
 * Flags a click as fast when it comes within 500 ms of the previous call; every call, fast or not,
 * resets the reference time.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.click;

import android.os.SystemClock;

/**
 * 防止连续点击：与上次点击相隔不到 500 毫秒算作重复
 */
public class DoubleClickChecker {

    private static final long INTERVAL = 500;
    /**
     * Starting at -500 keeps the first call from counting as fast.
     */
    private static long lastClickTime = -INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
