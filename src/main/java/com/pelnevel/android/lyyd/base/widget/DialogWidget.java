/*
 * A plain Dialog on the given context, with no behaviour of its own added.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 页面上的通用对话框
 */
public class DialogWidget extends Dialog {

    public DialogWidget(Context context) {
        super(context);
    }
}
