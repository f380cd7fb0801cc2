/*
 * Shows quick-entry items one per row through LabelAdapter, forwards clicks to the caller's
 * listener, and overrides the label to add each entry's description.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.List;

/**
 * 快捷入口：一行一个，名称后面是说明
 */
public class QuickEnterWithDiscriptionAdapter extends LabelAdapter<MainList.Data3Bean> {

    public interface OnItemClickListener {
        void onItemClick(View view, MainList.Data3Bean data, int position);
    }

    public QuickEnterWithDiscriptionAdapter(List<MainList.Data3Bean> entries, final OnItemClickListener listener) {
        super(entries, 1, new ItemClickListener<MainList.Data3Bean>() {
            @Override
            public void onItemClick(View view, MainList.Data3Bean data, int position) {
                listener.onItemClick(view, data, position);
            }
        });
    }

    @Override
    protected String label(MainList.Data3Bean entry) {
        // Two spaces separate name and description: "Library" with "Open 8-22" shows "Library
        // Open 8-22". A null or empty description shows the name alone.
        return TextUtils.isEmpty(entry.DESCRIPTION) ? entry.getYYMC() : entry.getYYMC() + "  " + entry.DESCRIPTION;
    }
}
