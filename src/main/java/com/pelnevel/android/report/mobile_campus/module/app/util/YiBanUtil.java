/*
 * Launches an installed app by its package name and reports whether it could.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 易班：装有易班应用时打开它
 */
public class YiBanUtil {

    public static final String PACKAGE = "com.yiban.app";

    public static boolean tryOpenApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        // The package manager returns null when the package is not installed or has no launch
        // activity; nothing is started and the caller gets false.
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
