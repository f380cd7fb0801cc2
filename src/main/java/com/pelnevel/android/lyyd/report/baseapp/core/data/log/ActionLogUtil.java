/*
 * Each call inserts one row into action_log with the action text and the current epoch time in
 * milliseconds. The insert runs on the calling thread.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.data.log;

import android.content.ContentValues;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;

/**
 * 操作日志：每个操作一行，记在本地数据库的 action_log 表
 */
public class ActionLogUtil {

    public static void log(String action) {
        ContentValues values = new ContentValues();
        values.put("action", action);
        values.put("time", System.currentTimeMillis());
        DBUtil.getDatabase().insert("action_log", null, values);
    }
}
