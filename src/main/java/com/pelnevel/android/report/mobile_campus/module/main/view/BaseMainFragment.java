/*
 * Gives every home tab page a listener slot that starts as a do-nothing OnLoadListener, so
 * subclasses can call it without a null check.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;

/**
 * 主页页签的页面基类：页面数据加载完成时通知 OnLoadListener
 */
public abstract class BaseMainFragment extends BaseFragmentEx {

    /**
     * A class with an empty method rather than an interface, so callers override only what they
     * need.
     */
    public static class OnLoadListener {
        public void onLoadFinished() {
        }
    }

    protected OnLoadListener onLoadListener = new OnLoadListener();

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }
}
