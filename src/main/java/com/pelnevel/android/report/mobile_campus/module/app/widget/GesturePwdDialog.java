/*
 * Builds a dialog in code with a tip line above a square gesture pad, then puts the pad in check
 * mode against the stored gesture password. The pad reports through one callback: toast text goes
 * to the tip line, and a correct check calls onDismissListener. The reset and swipe events are
 * ignored. The listener is read when the check finishes, so it may be set after construction.
 */
package com.pelnevel.android.report.mobile_campus.module.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigUtil;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GesturePwdBean;

import java.util.List;

/**
 * 手势解锁对话框：画出的手势与用户的手势密码一致时通知 OnDismissListener
 */
public class GesturePwdDialog extends Dialog {

    /**
     * This is the dialog's own listener type, separate from Dialog's
     * DialogInterface.OnDismissListener. It fires on a correct gesture and does not close the
     * dialog itself.
     */
    public interface OnDismissListener {
        void onDismiss(GesturePwdDialog dialog);
    }

    private OnDismissListener onDismissListener;

    public GesturePwdDialog(Context context, GesturePwdBean gesturePwd) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView tipText = new TextView(context);
        root.addView(tipText);
        GesturePwdLayout gestureLayout = new GesturePwdLayout(context, null);
        // the same pad as the setting page's
        if ("CDJS".equals(AppConfigUtil.getSchoolCode())) {
            // setCount(4) is applied only when the school code is "CDJS"; every other code keeps
            // the layout's default count.
            gestureLayout.setCount(4);
        }
        // 280 dp converted to pixels: at a density of 3.0 the pad is 840 by 840 pixels, and the
        // cast drops any fraction.
        int size = (int) (280 * context.getResources().getDisplayMetrics().density);
        root.addView(gestureLayout, new ViewGroup.LayoutParams(size, size));
        setContentView(root);
        gestureLayout.setGestureFinishedCallback(new GesturePwdLayout.GestureFinishedCallback() {
            @Override
            public void onToast(String toast, int count, int result) {
                tipText.setText(toast);
            }

            @Override
            public void onResetFinish(List<Integer> selectedPassword) {
            }

            @Override
            public void onCheckFinish(boolean isPasswordCorrect) {
                // A wrong gesture does nothing here; the user sees feedback only through onToast.
                if (isPasswordCorrect && onDismissListener != null) {
                    onDismissListener.onDismiss(GesturePwdDialog.this);
                }
            }

            @Override
            public void onSwipeMore() {
            }

            @Override
            public void onSwipeFinish(List<Integer> selectedPassword) {
            }
        });
        // Check mode compares drawn gestures with the bean's stored pattern, so gesturePwd must
        // not be null here.
        gestureLayout.switchToCheckMode(gesturePwd.getGesturePwds());
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
