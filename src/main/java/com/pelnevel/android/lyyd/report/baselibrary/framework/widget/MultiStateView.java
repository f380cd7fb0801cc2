/*
 * A plain FrameLayout subclass with no extra behaviour of its own in the shown code.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 页面内容的容器，加载、空和出错状态共用
 */
public class MultiStateView extends FrameLayout {

    /**
     * Only the attribute-set constructor exists, so the view is built from layout XML.
     */
    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
