package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;

import java.util.List;

/**
 * Permission callback for the "scan" entry after verification; it posts event 30 once permission
 * is granted.
 */
class ScanPermissionCallback extends PermissionCallback {
    final QuickEnterScanSuccessCallback successCallback;

    ScanPermissionCallback(QuickEnterScanSuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public void onGranted(int requestCode, List<String> extras) {
        // Nothing is posted if permission is refused.
        EventPoster.post(30, null);
    }
}
