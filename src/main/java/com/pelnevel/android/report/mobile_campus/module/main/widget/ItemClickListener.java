/*
 * Callback for a tapped list row, with its view, data and index.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.view.View;

/**
 * 列表项点击
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
