/*
 * Places a popup beside an anchor view by writing the anchor, side, animation and pixel offsets
 * into the popup's own settings object.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * 弹窗工具
 */
public class XPopupUtil {

    /** 设置依附在 anchor 旁的弹窗，由调用方 show */
    public static BasePopupView showAttached(View anchor, PopupPosition position, PopupAnimation animation, int offsetX, int offsetY,
                                             BasePopupView popup) {
        // Only the popupInfo fields are written here, and nothing is shown. Later calls overwrite
        // earlier ones on the same popup.
        popup.popupInfo.atView = anchor;
        popup.popupInfo.popupPosition = position;
        popup.popupInfo.popupAnimation = animation;
        popup.popupInfo.offsetX = offsetX;
        popup.popupInfo.offsetY = offsetY;
        // The same instance comes back so the caller can chain show() onto it.
        return popup;
    }
}
