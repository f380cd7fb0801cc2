/*
 * Permission callback for the scan path started from AppLaunchCallback. When permission is
 * granted, it reads the android_scan_model config value and posts event 60 only when that value is
 * exactly "2"; any other value, including empty or missing, posts event 30. As in the Huawei
 * variant, onGranted uses neither the stored launch callback nor the success callback.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigUtil;

import java.util.List;

class ScanPermissionCallback extends PermissionCallback{
    final AppLaunchCallback appLaunchCallback;
    final QuickEnterScanSuccessCallback successCallback;

    ScanPermissionCallback(AppLaunchCallback appLaunchCallback) {
        this.appLaunchCallback = appLaunchCallback;
        this.successCallback = null;
    }

    ScanPermissionCallback(QuickEnterScanSuccessCallback successCallback) {
        this.appLaunchCallback = null;
        this.successCallback = successCallback;
    }

    @Override
    public void onGranted(int requestCode, List<String> permissions) {
        String type = AppConfigUtil.getValue("android_scan_model");
        if (TextUtils.isEmpty(type) || !"2".equals(type)) {
            EventPoster.post(30, null);
        } else {
            EventPoster.post(60, null);
        }
    }
}
