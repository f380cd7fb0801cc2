package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.appwidget.AppWidgetProvider;

/**
 * 课表桌面小组件
 */
public class WidgetProvider extends AppWidgetProvider {
}
