/*
 * Sends a form post that reports the privacy policy version and app name for the current user.
 */
package com.pelnevel.android.lyyd.base.globalinfo.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私政策接口：报告用户已在哪个版本、哪个应用名下看过隐私政策
 */
public class PrivacyApi {

    public void reportPrivacyVersion(String versionCode, String appName, NetRequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSessionManager.getUser().getUserId());
        params.put("versionCode", versionCode);
        params.put("appName", appName);
        // NetHelper.post calls callback.onStart at once and delivers the result on the main
        // thread, so the callback must not be null.
        NetHelper.post("/mobileapi/privacy/report", params, callback);
    }
}
