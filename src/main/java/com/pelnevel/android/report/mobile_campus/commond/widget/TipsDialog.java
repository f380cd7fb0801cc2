/*
 * Wraps an AlertDialog with cancel and confirm buttons. Subclasses supply onConfirm, which runs
 * when confirm is pressed.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示对话框：显示一段提示，确定时调用 onConfirm
 */
public abstract class TipsDialog {

    private final AlertDialog dialog;

    public TipsDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
    }

    public abstract void onConfirm();

    public void setContent(String content) {
        dialog.setMessage(content);
    }

    /**
     * The confirm listener is set after show() because getButton returns null before the dialog is
     * shown. Replacing the default listener means the dialog stays open after "确定" unless
     * onConfirm calls dismiss, while "取消" still closes it.
     */
    public void show() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
