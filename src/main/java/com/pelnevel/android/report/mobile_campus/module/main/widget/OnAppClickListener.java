/*
 * Callback for a tapped app entry, giving its view, AppBean and position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.view.View;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 应用小组件中的应用点击
 */
public interface OnAppClickListener {
    void onAppClick(View view, AppBean data, int position);
}
