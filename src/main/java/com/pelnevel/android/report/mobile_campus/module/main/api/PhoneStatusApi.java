/*
 * Asks the server for a user's phone binding status and replies to the callback set before through
 * the chainable setter. It sends the user id and user type it is given, not the session's.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户手机绑定状态接口
 */
public class PhoneStatusApi {

    private NetRequestCallback<PhoneStatus> callback;

    public PhoneStatusApi setCallback(NetRequestCallback<PhoneStatus> callback) {
        this.callback = callback;
        return this;
    }

    public void requestPhoneStatus(String userId, String userType) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userType", userType);
        // Both values go in as given, null included, in a new map for each call.
        NetHelper.post("/mobileapi/phone/status", params, callback);
    }
}
