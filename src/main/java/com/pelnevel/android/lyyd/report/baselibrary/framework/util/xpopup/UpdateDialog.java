/*
 * A version-update dialog whose confirm and cancel actions go to a callback, which receives the
 * dialog itself.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;

/**
 * 版本更新弹窗；强制更新时没有取消按钮
 */
public class UpdateDialog extends MessagePopupView {

    public interface Callback {
        void onCancel(UpdateDialog dialog);

        void onConfirm(UpdateDialog dialog);
    }

    private final Callback callback;

    public UpdateDialog(Context context, String content, boolean forced, Callback callback) {
        // The caller's content becomes the body text. When forced, the cancel label "以后再说" is
        // replaced by null before reaching the superclass.
        super(context, "发现新版本", content, forced ? null : "以后再说", "立即更新");
        this.callback = callback;
    }

    @Override
    protected void onConfirm() {
        callback.onConfirm(this);
    }

    @Override
    protected void onCancel() {
        // The callback must be non-null, because both handlers call it without checking.
        callback.onCancel(this);
    }
}
