/*
 * Posts the current user's id to the unread-count endpoint and hands the reply to whichever
 * callback was set before. setUnreadCallback returns this, so setup and request can be chained.
 */
package com.pelnevel.android.report.mobile_campus.module.appinfo.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;

import java.util.Collections;

/**
 * 应用信息接口：各应用的未读数
 */
public class AppInfoApi {

    private NetRequestCallback<UnreadNum> unreadCallback;

    public AppInfoApi setUnreadCallback(NetRequestCallback<UnreadNum> unreadCallback) {
        this.unreadCallback = unreadCallback;
        return this;
    }

    public void requestUnreadNums() {
        // The user id is read from the session when the request is sent, not when the callback is
        // set.
        NetHelper.post("/mobileapi/app/unread", Collections.singletonMap("userId", UserSessionManager.getUser().getUserId()), unreadCallback);
    }
}
