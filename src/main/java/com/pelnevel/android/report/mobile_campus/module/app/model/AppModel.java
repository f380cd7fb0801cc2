/*
 * Sends server requests about apps, adding the logged-in user's id to each.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用接口
 */
public class AppModel {

    /** 打开应用前的解锁方式（UnlockVerifier 的验证码）：0 直接打开，1 指纹，2 不可打开，3 手势 */
    public void requestAppVerification(String yyid, NetRequestCallback<String> callback) {
        // A fresh map per call holds the app id and the session user's id, so a user must be
        // logged in.
        Map<String, String> params = new HashMap<>();
        params.put("yyid", yyid);
        params.put("userId", UserSessionManager.getUser().getUserId());
        // The response is passed to the caller's callback unchanged.
        NetHelper.post("/mobileapi/app/verify", params, callback);
    }
}
