package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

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
        dialog.setCancelable(cancelable);
        dialog.setContentView(new ProgressBar(context));
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
