/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served here, with only the members that the app
 * calls. A popup is a view laid over the activity's window: shown below the view it is attached to, or in the middle.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView show() {
        if (getParent() == null) {
            ViewGroup window = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (popupInfo.atView == null) {
                params.gravity = Gravity.CENTER;
            } else {
                int[] location = new int[2];
                popupInfo.atView.getLocationInWindow(location);
                params.leftMargin = location[0] + popupInfo.offsetX;
                params.topMargin = location[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
            }
            window.addView(this, params);
        }
        // Set at once here; XPopup sets Show only after its show animation.
        popupStatus = PopupStatus.Show;
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = PopupStatus.Dismiss;
    }
}
