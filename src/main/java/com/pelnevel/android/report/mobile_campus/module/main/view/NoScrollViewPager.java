/*
 * Ignores all touch input so pages never change by swiping. The one-argument setCurrentItem jumps
 * straight to the page without smooth scrolling.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能滑动切换的分页，只由页签切换，切换时没有动画
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false from both touch methods lets touches pass on to the child pages and
        // leaves the pager unmoved.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
