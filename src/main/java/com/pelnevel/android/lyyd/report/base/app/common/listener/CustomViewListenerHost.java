/*
 * Contract for pages that accept and drop CustomViewListener objects.
 */
package com.pelnevel.android.lyyd.report.base.app.common.listener;

/**
 * 可登记网页全屏视图监听者的宿主页面
 */
public interface CustomViewListenerHost {

    void addCustomViewListener(CustomViewListener listener);

    void removeCustomViewListener(CustomViewListener listener);
}
