/*
 * Title bar built in code that stays hidden until setTitle is called, with a centered title and a
 * label aligned to the end.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面标题栏：设置了标题才显示
 */
public class TitleBar extends FrameLayout {

    private final TextView titleText;
    private final TextView rightText;

    public TitleBar(Context context) {
        super(context);
        // 12dp converted to pixels; at density 2.0 this is 24px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = new TextView(context);
        rightText.setTextSize(16);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
        setVisibility(VISIBLE);
    }

    /**
     * Returns the label so callers can attach a click listener; this does not make the bar
     * visible.
     */
    public TextView setRightText(String text) {
        rightText.setText(text);
        return rightText;
    }
}
