/*
 * After scan permission is granted for a signed-in user's "scan" tap, posts event code 30 with no
 * payload, ignoring requestCode and extras.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;

import java.util.List;

class QuickEnterScanPermissionCallback extends PermissionCallback {
    final QuickEnterClickListener clickListener;

    QuickEnterScanPermissionCallback(QuickEnterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(int requestCode, List<String> extras) {
        EventPoster.post(30, null);
    }
}
