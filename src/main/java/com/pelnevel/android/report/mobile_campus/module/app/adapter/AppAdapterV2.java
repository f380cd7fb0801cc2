/*
 * Adapts a label grid of app beans to a simpler click listener that takes only the view and
 * position.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.view.View;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.LabelAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.List;

/**
 * 应用宫格，每行四个
 */
public class AppAdapterV2 extends LabelAdapter<AppBean> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AppAdapterV2(List<AppBean> apps, final OnItemClickListener listener) {
        // The wrapper drops the bean and forwards only the view and position. The listener is read
        // when a tap happens, so it must not be null then.
        super(apps, 4, new ItemClickListener<AppBean>() {
            @Override
            public void onItemClick(View view, AppBean data, int position) {
                listener.onItemClick(view, position);
            }
        });
    }
}
