/*
 * Sends one APPWIDGET_UPDATE broadcast per provider class. Each broadcast is addressed to that
 * provider and carries its current widget ids and the caller's key.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.manager.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

/**
 * 桌面小组件：通知各小组件刷新，附带刷新时机；模块不存在时其类为 null，跳过
 */
public class WidgetRegistry {

    public static final String EXTRA_WIDGET_KEY = "widgetKey";

    public static void register(Application application, String key, Class[] widgetClasses) {
        for (Class widgetClass : widgetClasses) {
            // Null entries are skipped, so a fixed array can hold null for any widget class that
            // is absent.
            if (widgetClass == null) {
                continue;
            }
            ComponentName provider = new ComponentName(application, widgetClass);
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
            // Ids come from AppWidgetManager. When no widget of this provider is placed, the array
            // is empty, but the broadcast is still sent.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(application).getAppWidgetIds(provider));
            intent.putExtra(EXTRA_WIDGET_KEY, key);
            application.sendBroadcast(intent);
        }
    }
}
