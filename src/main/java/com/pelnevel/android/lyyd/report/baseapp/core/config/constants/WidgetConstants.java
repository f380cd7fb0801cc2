/*
 * Key strings of the kind WidgetRegistry.register sends to widgets in the widgetKey extra.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.constants;

/**
 * 刷新桌面小组件的时机
 */
public class WidgetConstants {

    public static final String MAIN_WIDGET_KEY = "main";
    public static final String LOGOUT_WIDGET_KEY = "logout";
}
