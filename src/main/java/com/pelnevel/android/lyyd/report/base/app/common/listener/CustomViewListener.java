package com.pelnevel.android.lyyd.report.base.app.common.listener;

/**
 * 网页全屏视图（如全屏视频）显示期间登记在宿主页面上的监听者
 */
public interface CustomViewListener {
}
