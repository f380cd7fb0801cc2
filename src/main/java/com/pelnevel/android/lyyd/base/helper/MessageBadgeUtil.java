/*
 * Shows or removes a single low-importance notification whose number carries the unread count,
 * which launchers that draw badges from notification numbers show on the app icon.
 */
package com.pelnevel.android.lyyd.base.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 未读消息角标：桌面图标的角标随一条带数目的通知显示，数目为 0 时撤下
 */
public class MessageBadgeUtil {

    private static final String CHANNEL = "message_badge";
    /**
     * The id is fixed, so each showBadge call replaces the previous notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;

    private static int count;

    public static void setCount(int unread) {
        count = unread;
    }

    public static void showBadge(Context context, int unread) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A count of zero or less cancels the notification and creates nothing.
        if (unread <= 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // From Android 8.0 a notification needs an existing channel; creating a channel that
        // already exists does not fail, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "未读消息", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("未读消息")
                .setContentText("您有" + unread + "条未读消息")
                .setNumber(unread)
                .build());
    }

    public static void clear() {
        count = 0;
        showBadge(BaselibarayApplication.getApplication(), 0);
    }
}
