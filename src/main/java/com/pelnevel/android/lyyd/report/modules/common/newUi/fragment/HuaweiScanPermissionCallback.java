/*
 * Permission callback for the Huawei scan path started from AppLaunchCallback: once permission is
 * granted, it posts event 60 with no data. Each constructor stores one of the launch callback or a
 * QuickEnterScanSuccessCallback and leaves the other null, and onGranted reads neither.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;

import java.util.List;

class HuaweiScanPermissionCallback extends PermissionCallback {
    final AppLaunchCallback appLaunchCallback;
    final QuickEnterScanSuccessCallback successCallback;

    HuaweiScanPermissionCallback(AppLaunchCallback appLaunchCallback) {
        this.appLaunchCallback = appLaunchCallback;
        this.successCallback = null;
    }

    HuaweiScanPermissionCallback(QuickEnterScanSuccessCallback successCallback) {
        this.appLaunchCallback = null;
        this.successCallback = successCallback;
    }

    @Override
    public void onGranted(int requestCode, List<String> permissions) {
        EventPoster.post(60, null);
    }
}
