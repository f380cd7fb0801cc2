/*
 * Posts the logged-in user's id to the home tabs endpoint and passes the reply to the given
 * callback, which is typed to the server-side tab bean.
 */
package com.pelnevel.android.report.mobile_campus.module.home.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.RemoteHomeTabBean;

import java.util.Collections;

/**
 * 主页页签接口
 */
public class HomeTabApi {

    public void fetchHomeTabs(NetRequestCallback<RemoteHomeTabBean> callback) {
        // Same endpoint and parameter as MainPresenter.start; only the reply type differs.
        NetHelper.post("/mobileapi/home/tabs", Collections.singletonMap("userId", UserSessionManager.getUser().getUserId()), callback);
    }
}
