/*
 * Turns LabelAdapter into a two-column grid of module display items. It adapts the caller's own
 * listener interface to the generic ItemClickListener the base class expects.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.view.View;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.List;

/**
 * 模块展示：每行两个
 */
public class ModuleDisplayAdapter extends LabelAdapter<MainList.Data5Bean> {

    public interface OnItemClickListener {
        void onItemClick(View view, MainList.Data5Bean data, int position);
    }

    public ModuleDisplayAdapter(List<MainList.Data5Bean> modules, final OnItemClickListener listener) {
        super(modules, 2, new ItemClickListener<MainList.Data5Bean>() {
            @Override
            public void onItemClick(View view, MainList.Data5Bean data, int position) {
                // The outer listener is called on every click without a null check.
                listener.onItemClick(view, data, position);
            }
        });
    }
}
