/*
 * A message dialog that reports an unread count and routes its confirm and cancel actions to a
 * callback, passing itself so the receiver can close it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;

/**
 * 未读消息弹窗；强制时没有取消按钮
 */
public class UnReadMessageDialog extends MessagePopupView {

    public interface Callback {
        void onConfirm(UnReadMessageDialog dialog);

        void onCancel(UnReadMessageDialog dialog);
    }

    private final Callback callback;

    public UnReadMessageDialog(Context context, int unreadNum, boolean forced, Callback callback) {
        // For unreadNum 3 the body reads "您有3条未读消息". When forced, a null cancel label is handed to
        // the superclass in place of "稍后查看".
        super(context, "未读消息", "您有" + unreadNum + "条未读消息", forced ? null : "稍后查看", "去查看");
        this.callback = callback;
    }

    @Override
    protected void onConfirm() {
        // The callback is used without a null check, so a null callback fails on the first button
        // press.
        callback.onConfirm(this);
    }

    @Override
    protected void onCancel() {
        callback.onCancel(this);
    }
}
