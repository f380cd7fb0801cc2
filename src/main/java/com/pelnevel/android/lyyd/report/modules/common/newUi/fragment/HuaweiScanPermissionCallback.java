package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;

import java.util.List;

class HuaweiScanPermissionCallback extends PermissionCallback {
    final AppLaunchCallback appLaunchCallback;

    HuaweiScanPermissionCallback(AppLaunchCallback appLaunchCallback) {
        this.appLaunchCallback = appLaunchCallback;
    }

    @Override
    public void onGranted(int requestCode, List<String> permissions) {
        // Huawei scan always posts event 60, whatever the scan model setting.
        EventPoster.post(60, null);
    }
}
