/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served here, with only the members that the app
 * calls. A popup is a view laid over the activity's window: shown below the view it is attached to, or in the middle.
 */
package com.lxj.xpopup.enums;

public enum PopupStatus {
    /**
     * XPopup also has Showing and Dismissing.
     */
    Show, Dismiss
}
