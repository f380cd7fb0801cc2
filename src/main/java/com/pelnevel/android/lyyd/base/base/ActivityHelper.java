/*
 * Holds a static foreground flag, written by ActivityCallbacks and read through isActive, and
 * reports whether the app was built debuggable.
 */
package com.pelnevel.android.lyyd.base.base;

import android.content.pm.ApplicationInfo;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 页面状态：是否有页面在前台，应用是否可调试
 */
public class ActivityHelper {

    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isDebugEnabled() {
        // Reads FLAG_DEBUGGABLE from the running application's manifest info.
        return (BaselibarayApplication.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
