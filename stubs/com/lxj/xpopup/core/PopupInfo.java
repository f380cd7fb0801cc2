/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served here, with only the members that the app
 * calls. A popup is a view laid over the activity's window: shown below the view it is attached to, or in the middle.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {

    /** the view that an attached popup is shown next to; null centres the popup */
    public View atView;
    /**
     * Ignored here: show() always places the popup below atView.
     */
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public int offsetX;
    public int offsetY;
    /** the popup dismisses itself once one of its items is chosen */
    public boolean autoDismiss;
}
