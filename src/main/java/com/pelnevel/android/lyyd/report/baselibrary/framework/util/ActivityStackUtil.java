/*
 * Finishes and clears the activity stack of the application passed to init, or of the static
 * application instance when init was never called.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Application;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 页面栈工具
 */
public class ActivityStackUtil {

    private static BaselibarayApplication application;

    public static void init(Application app) {
        // Throws ClassCastException unless app is a BaselibarayApplication.
        application = (BaselibarayApplication) app;
    }

    /** 关闭并清空页面栈 */
    public static void clear() {
        (application != null ? application : BaselibarayApplication.getApplication()).finishAllActivities();
    }
}
