/*
 * Counts one "app/start" event in StatisticsUtil each time start is called.
 */
package com.pelnevel.android.lyyd.base.helper;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;

/**
 * 使用统计：记一次应用启动
 */
public class StatsStarter {

    public static void start() {
        StatisticsUtil.INSTANCE.onEvent("app", "start");
    }
}
