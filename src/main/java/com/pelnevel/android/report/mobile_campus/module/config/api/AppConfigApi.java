/*
 * Wraps two server calls, a config lookup by key and a newest-version check. Each replies to a
 * callback kept in its own field and set by a chainable setter. The setter must run before its
 * request, because the request sends whatever callback the field holds at that moment.
 */
package com.pelnevel.android.report.mobile_campus.module.config.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;

import java.util.Collections;

/**
 * 应用配置接口：按键取服务端配置值，取最新版本
 */
public class AppConfigApi {

    private NetRequestCallback<String> configCallback;
    private NetRequestCallback<NewestVersioin> versionCallback;

    public AppConfigApi setVersionCallback(NetRequestCallback<NewestVersioin> versionCallback) {
        this.versionCallback = versionCallback;
        return this;
    }

    /** 比本机版本新的版本，没有时 data 为空 */
    public void requestNewestVersion(Context context) {
        // Stays 0 if the package lookup fails, so the server is then asked for versions newer than
        // 0.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error(AppConfigApi.class, e.getMessage());
        }
        // The int version code goes out as decimal text, so 42 is sent as "42".
        NetHelper.post("/mobileapi/version/newest", Collections.singletonMap("versionCode", String.valueOf(versionCode)), versionCallback);
    }

    public AppConfigApi setConfigCallback(NetRequestCallback<String> configCallback) {
        this.configCallback = configCallback;
        return this;
    }

    public void requestConfig(String key) {
        // The reply is typed as String, so the value arrives as raw text for the caller to parse.
        NetHelper.post("/mobileapi/config/get", Collections.singletonMap("key", key), configCallback);
    }
}
