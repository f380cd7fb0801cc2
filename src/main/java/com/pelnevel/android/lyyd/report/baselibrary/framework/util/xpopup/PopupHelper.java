/*
 * Static shortcuts that build one of the message dialogs and show it in a single call, handing the
 * shown dialog back so the caller can dismiss it later. Each method passes its arguments straight
 * to the dialog's constructor.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

/**
 * 显示常用弹窗
 */
public class PopupHelper {

    public static UpdateDialog showUpdateDialog(BaseActivity activity, String content, boolean forced, UpdateDialog.Callback callback) {
        // show() is declared to return a broader popup type, so the result is cast back to the
        // concrete dialog that was just built.
        return (UpdateDialog) new UpdateDialog(activity, content, forced, callback).show();
    }

    public static UnReadMessageDialog showUnreadDialog(BaseActivity activity, int unreadNum, boolean forced, UnReadMessageDialog.Callback callback) {
        return (UnReadMessageDialog) new UnReadMessageDialog(activity, unreadNum, forced, callback).show();
    }

    public static ConfirmDialog showConfirmDialog(BaseActivity activity, String title, String content, String cancelText, String confirmText,
                                                  ConfirmDialog.Callback callback) {
        return (ConfirmDialog) new ConfirmDialog(activity, title, content, cancelText, confirmText, callback).show();
    }
}
