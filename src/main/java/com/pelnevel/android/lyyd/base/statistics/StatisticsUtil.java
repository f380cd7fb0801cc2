/*
 * Keeps per-event counters in the private "statistics" preferences file, reached through the
 * singleton INSTANCE.
 */
package com.pelnevel.android.lyyd.base.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 使用统计：按应用（或模块）和事件累计次数
 */
public class StatisticsUtil {

    public static final StatisticsUtil INSTANCE = new StatisticsUtil();

    public void onEvent(String id, String event) {
        onEvent(id, event, "");
    }

    public void onEvent(String id, String event, String extra) {
        // ("app", "start") counts under "app/start"; an empty or null event counts under the id
        // alone.
        String key = id + (TextUtils.isEmpty(event) ? "" : "/" + event);
        SharedPreferences preferences = BaselibarayApplication.getApplication().getSharedPreferences("statistics", Context.MODE_PRIVATE);
        // Reads the stored count (0 if absent), adds one, and writes it back asynchronously with
        // apply().
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
