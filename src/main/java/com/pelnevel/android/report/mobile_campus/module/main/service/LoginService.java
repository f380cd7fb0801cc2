/*
 * Builds login POST requests, each a path added to the domain given at construction, with form
 * parameters packed from key-value pairs by params. bindDevice alone posts to a URL the caller
 * supplies instead of the domain.
 */
package com.pelnevel.android.report.mobile_campus.module.main.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录接口：请求发往给定的服务器地址，地址为空时发往应用的服务器
 */
public class LoginService {

    private final String domain;

    public LoginService(String domain) {
        // The domain and path are joined as plain text, so a domain ending in "/" gives a double
        // slash before "mobileapi".
        this.domain = domain == null ? "" : domain;
    }

    /**
     * Reads the arguments in pairs, key then value. An odd count throws
     * ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps the later value.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /** 确认扫码登录 */
    public void confirmScanLogin(String browserId, String buildTime, String flag, NetRequestCallback<String> callback) {
        NetHelper.post(domain + "/mobileapi/login/scanConfirm", params("browserId", browserId, "buildTime", buildTime, "flag", flag), callback);
    }

    /** 提交登录确认结果：1 同意，0 拒绝 */
    public void submitLoginResult(String browserId, String buildTime, String loginType, NetRequestCallback<String> callback) {
        // buildTime travels as text, so a caller holding PolymerizationResultBean's long must
        // convert it; 123 becomes "123".
        NetHelper.post(domain + "/mobileapi/login/submitResult", params("browserId", browserId, "buildTime", buildTime, "loginType", loginType), callback);
    }

    public void sendCode(String phone, NetRequestCallback<String> callback) {
        NetHelper.post(domain + "/mobileapi/login/sendCode", params("phone", phone), callback);
    }

    public void loginByCode(String phone, String code, NetRequestCallback<UserEntity> callback) {
        NetHelper.post(domain + "/mobileapi/login/byCode", params("phone", phone, "code", code), callback);
    }

    /** 把设备绑定到用户，请求发往用户的绑定地址 */
    public void bindDevice(String bindUrl, String appId, String secret, String userId, String type, String deviceId,
                           String deviceModel, NetRequestCallback<String> callback) {
        // The domain field plays no part here; bindUrl must be a full address on its own.
        NetHelper.post(bindUrl, params("appId", appId, "secret", secret, "userId", userId, "type", type,
                "deviceId", deviceId, "deviceModel", deviceModel), callback);
    }
}
