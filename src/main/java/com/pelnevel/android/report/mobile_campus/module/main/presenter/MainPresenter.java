/*
 * Stores two callbacks through chainable setters and sends two requests for the session user: the
 * home tabs in start and the popup banner in requestBannerPopup. Each request posts the callback
 * held at that moment, so the matching setter must run first. Calling a request again reuses the
 * same callback.
 */
package com.pelnevel.android.report.mobile_campus.module.main.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;

import java.util.Collections;

/**
 * 主页数据：getMainTabs 设好回调，start 发出请求；弹出横幅
 */
public class MainPresenter {

    private NetRequestCallback<MainTab> tabsCallback;
    private NetRequestCallback<MainMessageItem.DataBannerBean> bannerCallback;

    /**
     * Stores the callback only; no request goes out until start.
     */
    public MainPresenter getMainTabs(NetRequestCallback<MainTab> callback) {
        this.tabsCallback = callback;
        return this;
    }

    public MainPresenter setBannerCallback(NetRequestCallback<MainMessageItem.DataBannerBean> callback) {
        this.bannerCallback = callback;
        return this;
    }

    /** 取启动时弹出的横幅 */
    public void requestBannerPopup() {
        NetHelper.post("/mobileapi/home/banners", Collections.singletonMap("userId", UserSessionManager.getUser().getUserId()), bannerCallback);
    }

    /** 取当前用户的主页页签 */
    public void start() {
        // Same endpoint and parameter as HomeTabApi.fetchHomeTabs, with the reply typed as
        // MainTab.
        NetHelper.post("/mobileapi/home/tabs", Collections.singletonMap("userId", UserSessionManager.getUser().getUserId()), tabsCallback);
    }
}
