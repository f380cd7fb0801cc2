/*
 * A single-method callback for the confirm action of a dialog.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

/**
 * 确认对话框的确认回调
 */
public interface OnConfirmListener {
    void onConfirm();
}
