/*
 * Decides what to launch once unlock verification succeeds for an app chosen from the top-right
 * entries. It reaches the chosen AppBean and the fragment through the MainTabCallback it was built
 * with. Ids "scan" and "huaweiScan" record the scan event with ScanHelper, ActionLogUtil and
 * StatisticsUtil, then request permission with the matching permission callback. Any other id is
 * opened through the fragment's openApp.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baseapp.core.data.log.ActionLogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScanHelper;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

class AppLaunchCallback implements UnlockVerifier.VerifyCallback {
    final MainTabCallback mainTabCallback;

    AppLaunchCallback(MainTabCallback mainTabCallback) {
        this.mainTabCallback= mainTabCallback;
    }

    @Override
    public void onSuccess() {
        if ("scan".equals(mainTabCallback.appBean.getYYID())) {
            ScanHelper.onEvent(mainTabCallback.customMainFragment.context, "scan");
            ActionLogUtil.log("scan");
            StatisticsUtil.INSTANCE.onEvent(mainTabCallback.appBean.getYYID(), "");
            mainTabCallback.customMainFragment.requestPermission(new ScanPermissionCallback(this));
        } else if ("huaweiScan".equals(mainTabCallback.appBean.getYYID())) {
            ScanHelper.onEvent(mainTabCallback.customMainFragment.context, "scan");
            ActionLogUtil.log("scan");
            StatisticsUtil.INSTANCE.onEvent(mainTabCallback.appBean.getYYID(), "");
            mainTabCallback.customMainFragment.requestPermission(new HuaweiScanPermissionCallback(this));
        } else {
            mainTabCallback.customMainFragment.openApp(mainTabCallback.appBean);
        }

    }
}
