package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;

import java.util.List;

/**
 * Permission callback for the "huaweiScan" entry after verification; it posts event 60 once
 * permission is granted.
 */
class HuaweiScanPermissionCallback extends PermissionCallback {
    final QuickEnterScanSuccessCallback successCallback;

    HuaweiScanPermissionCallback(QuickEnterScanSuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public void onGranted(int requestCode, List<String> extras) {
        // Event 60 is used here in place of the 30 that plain scan posts.
        EventPoster.post(60, null);
    }
}
