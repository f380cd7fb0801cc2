/*
 * Confirmation popup that passes confirm and cancel clicks to a Callback, handing over itself so
 * that the callback can dismiss it. Cancel has already dismissed the popup by then, but confirm
 * has not.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;

/**
 * 确认弹窗
 */
public class ConfirmDialog extends MessagePopupView {

    public interface Callback {
        void onConfirm(ConfirmDialog dialog);

        void onCancel(ConfirmDialog dialog);
    }

    private final Callback callback;

    public ConfirmDialog(Context context, String title, String content, String cancelText, String confirmText, Callback callback) {
        super(context, title, content, cancelText, confirmText);
        this.callback = callback;
    }

    @Override
    protected void onConfirm() {
        callback.onConfirm(this);
    }

    @Override
    protected void onCancel() {
        callback.onCancel(this);
    }
}
