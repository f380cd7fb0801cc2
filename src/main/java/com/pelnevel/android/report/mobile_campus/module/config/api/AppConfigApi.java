package com.pelnevel.android.report.mobile_campus.module.config.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;

import java.util.Collections;

/**
 * 应用配置接口：按键取服务端配置值
 */
public class AppConfigApi {

    private NetRequestCallback<String> configCallback;

    public AppConfigApi setConfigCallback(NetRequestCallback<String> configCallback) {
        this.configCallback = configCallback;
        return this;
    }

    public void requestConfig(String key) {
        NetHelper.post("/mobileapi/config/get", Collections.singletonMap("key", key), configCallback);
    }
}
