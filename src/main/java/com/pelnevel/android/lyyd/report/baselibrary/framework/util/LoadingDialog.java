/*
 * Keeps at most one loading dialog in a static field: show dismisses the previous dialog first and
 * then shows a new spinner dialog.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框，同时只显示一个
 */
public class LoadingDialog {

    private static Dialog dialog;

    public static void show(Context context) {
        show(context, true);
    }

    public static void show(Context context, boolean cancelable) {
        dismiss();
        dialog = new Dialog(context);
        if (context instanceof Activity) {
            // Recording the owner lets dismiss skip a dialog whose activity is already destroyed.
            dialog.setOwnerActivity((Activity) context);
        }
        // Controls whether the back key dismisses the dialog; the one-argument show passes true.
        dialog.setCancelable(cancelable);
        dialog.setContentView(new ProgressBar(context));
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            // 页面已关闭时，对话框已随页面的窗口移除
            if (dialog.getOwnerActivity() == null || !dialog.getOwnerActivity().isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
