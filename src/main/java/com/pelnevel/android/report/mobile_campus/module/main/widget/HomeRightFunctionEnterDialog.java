/*
 * A popup that lists app entries as tappable text rows. The constructor adds a white vertical
 * LinearLayout as the popup's content. setDatas fills it with one row per AppBean, labelled with
 * its YYMC value. A tapped row reports the bean and its index to the listener from
 * setOnMClickListener, then closes the popup when its autoDismiss option is on.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.ArrayList;

/**
 * 主页右上角“+”弹出的功能入口列表
 */
public class HomeRightFunctionEnterDialog extends BasePopupView {

    public interface OnItemClickListener {
        void onItemClick(AppBean bean, int p);
    }

    private final LinearLayout list;
    private OnItemClickListener listener;

    public HomeRightFunctionEnterDialog(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        addView(list);
    }

    public void setDatas(ArrayList<AppBean> datas) {
        // Removes old rows so each call replaces the list instead of appending to it.
        list.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            final AppBean bean = datas.get(i);
            // A final copy per row lets each click handler report its own index, e.g. 2 for the
            // third bean.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(bean.getYYMC());
            item.setTextColor(Color.BLACK);
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(bean, position);
                    }
                    if (popupInfo.autoDismiss) {
                        dismiss();
                    }
                }
            });
            list.addView(item);
        }
    }

    public void setOnMClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
