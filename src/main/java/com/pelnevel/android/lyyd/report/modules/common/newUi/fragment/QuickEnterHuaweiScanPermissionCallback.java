/*
 * Posts event code 60 with a null payload once scan permission is granted for a "huaweiScan" tap
 * from a signed-in user; the requestCode and extras it receives are not read.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;

import java.util.List;

class QuickEnterHuaweiScanPermissionCallback extends PermissionCallback {
    final QuickEnterClickListener clickListener;

    QuickEnterHuaweiScanPermissionCallback(QuickEnterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(int requestCode, List<String> extras) {
        EventPoster.post(60, null);
    }
}
