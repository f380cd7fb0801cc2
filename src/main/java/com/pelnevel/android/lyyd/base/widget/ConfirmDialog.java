/*
 * Wraps an AlertDialog builder whose cancel button only dismisses and whose OK button calls the
 * listener.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.OnConfirmListener;

/**
 * 确认对话框：确定时回调，取消时关闭
 */
public class ConfirmDialog {

    private final AlertDialog.Builder builder;

    public ConfirmDialog(Context context, final OnConfirmListener listener) {
        builder = new AlertDialog.Builder(context)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener must not be null; it is used only when OK is pressed.
                        listener.onConfirm();
                    }
                });
    }

    public void setContent(String content) {
        // Takes effect only if called before show, which builds the dialog from the builder's
        // state at that moment.
        builder.setMessage(content);
    }

    public void show() {
        builder.show();
    }
}
