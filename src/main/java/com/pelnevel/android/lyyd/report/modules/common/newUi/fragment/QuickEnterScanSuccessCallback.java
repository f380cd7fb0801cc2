/*
 * Continues a quick-entry tap after the unlock check passes, repeating QuickEnterClickListener's
 * split. "scan" and "huaweiScan" log the same three events and request scan permission, each with
 * its own callback, and any other id opens the Data3Bean.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baseapp.core.data.log.ActionLogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScanHelper;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

class QuickEnterScanSuccessCallback implements UnlockVerifier.VerifyCallback {
    final QuickEnterOpenCallback openCallback;

    QuickEnterScanSuccessCallback(QuickEnterOpenCallback openCallback) {
        this.openCallback = openCallback;
    }

    @Override
    public void onSuccess() {
        // A null id would throw here, as equals is called on it.
        if (this.openCallback.bean.getYYID().equals("scan")) {
            ScanHelper.onEvent(this.openCallback.clickListener.fragment.activity, "scan");
            ActionLogUtil.log("scan");
            StatisticsUtil.INSTANCE.onEvent(this.openCallback.bean.getYYID(), "");
            this.openCallback.clickListener.fragment.checkScanPermission(new ScanPermissionCallback(this));
            // Returning keeps a scan id from also falling through to openApp.
            return;
        }
        if (this.openCallback.bean.getYYID().equals("huaweiScan")) {
            ScanHelper.onEvent(this.openCallback.clickListener.fragment.activity, "scan");
            ActionLogUtil.log("scan");
            StatisticsUtil.INSTANCE.onEvent(this.openCallback.bean.getYYID(), "");
            this.openCallback.clickListener.fragment.checkScanPermission(new HuaweiScanPermissionCallback(this));
            return;
        }
        // Reached only for ids other than the two scan ids.
        this.openCallback.clickListener.fragment.openApp(this.openCallback.bean);
    }
}
