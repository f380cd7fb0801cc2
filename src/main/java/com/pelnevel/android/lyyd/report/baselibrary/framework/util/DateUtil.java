/*
 * Compares the calendar year and day of year in the default time zone, so 23:59 and 00:01 on the
 * next day count as different days.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import java.util.Calendar;

/**
 * 日期工具
 */
public class DateUtil {

    /** 两个时间是否不在同一天 */
    public static boolean isDifferentDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR);
    }
}
