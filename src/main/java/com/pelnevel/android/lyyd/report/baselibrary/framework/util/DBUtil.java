/*
 * Holds one shared SQLiteOpenHelper: init replaces it, and getDatabase falls back to a
 * DBYBG3_SQLiteOpenHelper when init has not run. Both methods are synchronized, so the fallback
 * helper is created once even with concurrent callers.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 本地数据库：应用启动时交给它数据库的打开器；之前用到时打开应用的 ybg3.db
 */
public class DBUtil {

    private static SQLiteOpenHelper helper;

    public static synchronized void init(String dbName, SQLiteOpenHelper openHelper) {
        helper = openHelper;
        LogUtil.info(DBUtil.class, "database " + dbName);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new DBYBG3_SQLiteOpenHelper(BaselibarayApplication.getApplication());
        }
        // Opens or creates the database on first use.
        return helper.getWritableDatabase();
    }
}
