/*
 * Counts scan events per event name in the private "scan_events" preferences file; clear wipes all
 * counts.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 扫码统计：按事件记录扫码次数，登出时清除
 */
public class ScanHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("scan_events", Context.MODE_PRIVATE);
    }

    public static void onEvent(Context context, String event) {
        SharedPreferences preferences = preferences(context);
        // Each call adds one to the stored count, starting from 0 for a new event, so the second
        // call for an event stores 2.
        preferences.edit().putInt(event, preferences.getInt(event, 0) + 1).apply();
    }

    public static void clear(Application application) {
        preferences(application).edit().clear().apply();
    }
}
