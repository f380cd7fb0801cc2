/*
 * Fetches the server's system switches with an empty form and hands them, parsed as SystemSwitch,
 * to the stored callback.
 */
package com.pelnevel.android.lyyd.base.globalinfo.api;

import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;

import java.util.HashMap;

/**
 * 系统开关接口
 */
public class SystemSwitchApi {

    private NetRequestCallback<SystemSwitch> callback;

    public SystemSwitchApi setCallback(NetRequestCallback<SystemSwitch> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * setCallback must be called first, because NetHelper.post calls callback.onStart right away.
     */
    public void requestSystemSwitch() {
        NetHelper.post("/mobileapi/system/switch", new HashMap<String, String>(), callback);
    }
}
