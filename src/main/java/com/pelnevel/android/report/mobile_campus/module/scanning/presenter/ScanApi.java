/*
 * Posts scanned codes to four scan endpoints, and each request carries the current user's id and
 * the code. Callbacks are stored through chainable setters that return this, and each must be set
 * before its matching request. requestScanCode and requestScanWithParams share the String
 * callback, while requestWeixinScan and requestBpmScan each use their own ScanURL callback.
 */
package com.pelnevel.android.report.mobile_campus.module.scanning.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanURL;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码接口：提交扫码内容，应答的 extra 为要打开的地址
 */
public class ScanApi {

    private NetRequestCallback<String> stringCallback;
    private NetRequestCallback<ScanURL> weixinCallback;
    private NetRequestCallback<ScanURL> bpmCallback;

    public ScanApi setStringCallback(NetRequestCallback<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public ScanApi setWeixinCallback(NetRequestCallback<ScanURL> weixinCallback) {
        this.weixinCallback = weixinCallback;
        return this;
    }

    public ScanApi setBpmCallback(NetRequestCallback<ScanURL> bpmCallback) {
        this.bpmCallback = bpmCallback;
        return this;
    }

    /**
     * Builds a fresh map on each call and reads the user id at that moment. Keys added for one
     * request therefore never carry into another.
     */
    private static Map<String, String> params(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSessionManager.getUser().getUserId());
        params.put("code", code);
        return params;
    }

    public void requestScanCode(String code) {
        NetHelper.post("/mobileapi/scan/code", params(code), stringCallback);
    }

    /** 扫码内容连同位置（经度、纬度）提交 */
    public void requestScanWithParams(String code, String lng, String lat) {
        Map<String, String> params = params(code);
        params.put("lng", lng);
        params.put("lat", lat);
        // Posts to its own endpoint, yet the reply reaches the same String callback as
        // requestScanCode.
        NetHelper.post("/mobileapi/scan/params", params, stringCallback);
    }

    public void requestWeixinScan(String code) {
        NetHelper.post("/mobileapi/scan/weixin", params(code), weixinCallback);
    }

    public void requestBpmScan(String code) {
        NetHelper.post("/mobileapi/scan/bpm", params(code), bpmCallback);
    }
}
