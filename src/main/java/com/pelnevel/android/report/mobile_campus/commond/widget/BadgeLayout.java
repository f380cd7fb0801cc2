/*
 * Turns each child view into a tab. A tap asks the listener first and, if it agrees, marks the
 * tapped child selected by id. Unread dots on the main and work tabs come from two flags combined
 * with one global show switch, and any setter redraws both dots.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主界面底部的页签栏：子视图是各页签，点击时交给 OnTabClickListener，它返回 true 时该页签成为选中的页签；
 * 主页和应用页签上可显示未读红点
 */
public class BadgeLayout extends LinearLayout {

    public interface OnTabClickListener {
        boolean onTabClick(View v, int selectPosition);
    }

    private OnTabClickListener listener;
    /**
     * Dots are allowed by default until showAndHide(false) is called.
     */
    private boolean badgesShown = true;
    /**
     * This remembers the unread state even while dots are hidden, so showing them again restores
     * the right dots.
     */
    private boolean mainNum;
    private boolean appNum;

    public BadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listeners are attached only to the children present after inflation; children added
        // later get none.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener every tap selects the tab. A listener that returns false
                    // keeps the current selection.
                    if (listener == null || listener.onTabClick(v, position)) {
                        setTabBackground(v.getId());
                    }
                }
            });
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setTabBackground(int viewId) {
        for (int i = 0; i < getChildCount(); i++) {
            // Selection is by id, so every child with that id is selected and all others are
            // cleared.
            getChildAt(i).setSelected(getChildAt(i).getId() == viewId);
        }
    }

    public void setMainNum(boolean hasUnread) {
        mainNum = hasUnread;
        refreshBadges();
    }

    public void setAppNum(boolean hasUnread) {
        appNum = hasUnread;
        refreshBadges();
    }

    /** 显示或隐藏全部红点 */
    public void showAndHide(boolean show) {
        badgesShown = show;
        refreshBadges();
    }

    /**
     * Each dot is drawn on the text's right side only when its flag and badgesShown are both true.
     * For example, mainNum true with badgesShown false sets resource 0, which removes the dot.
     */
    private void refreshBadges() {
        ((TextView) findViewById(R.id.layoutMain)).setCompoundDrawablesWithIntrinsicBounds(0, 0, mainNum && badgesShown ? R.drawable.mobile_campus_badge_dot : 0, 0);
        ((TextView) findViewById(R.id.layoutWork)).setCompoundDrawablesWithIntrinsicBounds(0, 0, appNum && badgesShown ? R.drawable.mobile_campus_badge_dot : 0, 0);
    }

    public void setContactVisible(boolean visible) {
        // GONE also frees the tab's space, so the remaining tabs spread out.
        findViewById(R.id.layoutContact).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNewsVisible(boolean visible) {
        findViewById(R.id.layoutNews).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setWorkTabName(String name) {
        ((TextView) findViewById(R.id.layoutWork)).setText(name);
    }

    /** 点击应用页签 */
    public void performAppClick() {
        // This goes through the same click listener as a real tap, so the tab listener can still
        // refuse it.
        findViewById(R.id.layoutWork).performClick();
    }
}
