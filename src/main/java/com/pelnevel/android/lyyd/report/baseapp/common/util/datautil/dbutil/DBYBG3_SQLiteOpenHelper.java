/*
 * SQLiteOpenHelper for the local database ybg3.db at schema version 1, which creates the
 * action_log table.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用的本地数据库 ybg3.db：操作日志表 action_log
 */
public class DBYBG3_SQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "ybg3.db";

    public DBYBG3_SQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so editing this statement does not
        // change tables already on a device.
        db.execSQL("CREATE TABLE action_log (id INTEGER PRIMARY KEY AUTOINCREMENT, action TEXT NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
