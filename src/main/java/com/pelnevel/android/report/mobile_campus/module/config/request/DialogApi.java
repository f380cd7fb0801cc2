/*
 * Requests the startup dialog parameters for the logged-in user and passes the reply to the
 * callback the caller supplies.
 */
package com.pelnevel.android.report.mobile_campus.module.config.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.module.my.entity.DialogParamsBean;

import java.util.Collections;

/**
 * 启动对话框接口
 */
public class DialogApi {

    public void requestDialogParams(BaseActivity activity, NetRequestCallback<DialogParamsBean> callback) {
        // Unlike the other request classes here, the callback is given per call rather than stored
        // in a field, so each call keeps its own.
        NetHelper.post("/mobileapi/dialog/params", Collections.singletonMap("userId", UserSessionManager.getUser().getUserId()), callback);
    }
}
