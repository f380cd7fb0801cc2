/*
 * Shows short or custom-length toasts by posting to the main looper, using the application context
 * so that the toast is not tied to the caller's activity.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具：可在任意线程调用，提示在主线程显示
 */
public class YBGToastUtil {

    /** 应用第一次启动时显示欢迎提示 */
    public static void init(Application application, String welcome) {
        // The "welcomed" flag in CacheUtil makes the welcome toast appear only once, until app
        // data is cleared.
        if (!CacheUtil.getBoolean("welcomed")) {
            CacheUtil.put("welcomed", true);
            show(application, welcome);
        }
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final String message, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, duration).show();
            }
        });
    }
}
