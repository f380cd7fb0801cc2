/*
 * Handles quick-entry taps, where the ids "scan" and "huaweiScan" start a scan path instead of
 * opening an app. A signed-in user with the matching school id goes through presenter verification
 * first for every id, and QuickEnterScanSuccessCallback picks the scan or open path afterwards.
 * Otherwise a scan id logs a ScanHelper event, an action log entry and a statistics event, then
 * asks the fragment for scan permission with a callback that posts an event code. Any other id
 * opens directly.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.view.View;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baseapp.core.data.log.ActionLogUtil;
import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScanHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.QuickEnterWithDiscriptionAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class QuickEnterClickListener implements QuickEnterWithDiscriptionAdapter.OnItemClickListener {
    final CustomWMHFragment fragment;

    QuickEnterClickListener(CustomWMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, MainList.Data3Bean data, int position) {
        if (UserSessionManager.getUser() != null) {
            // For this school the app is checked and verified before it opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                // Dismissed by QuickEnterOpenCallback.onFinish.
                LoadingDialog.show(this.fragment.getContext());

                // The scan ids are not special-cased here; the split happens only after
                // verification.
                this.fragment.presenter.requestAppVerification(data.getYYID(), new QuickEnterOpenCallback(this, String.class, data));
            } else if (data.getYYID().equals("scan")) {
                ScanHelper.onEvent(this.fragment.activity, "scan");
                ActionLogUtil.log("scan");
                // ScanHelper and ActionLogUtil receive "scan" for both ids, while StatisticsUtil
                // gets the real id, so "huaweiScan" is told apart only there.
                StatisticsUtil.INSTANCE.onEvent(data.getYYID(), "");
                this.fragment.checkScanPermission(new QuickEnterScanPermissionCallback(this));
            } else if (data.getYYID().equals("huaweiScan")) {
                ScanHelper.onEvent(this.fragment.activity, "scan");
                ActionLogUtil.log("scan");
                StatisticsUtil.INSTANCE.onEvent(data.getYYID(), "");
                this.fragment.checkScanPermission(new QuickEnterHuaweiScanPermissionCallback(this));
            } else {
                this.fragment.openApp(data);
            }
        } else if (data.getYYID().equals("scan")) {
            ScanHelper.onEvent(this.fragment.activity, "scan");
            ActionLogUtil.log("scan");
            StatisticsUtil.INSTANCE.onEvent(data.getYYID(), "");
            this.fragment.checkScanPermission(new QuickEnterScanNoLoginPermissionCallback(this));
        } else if (data.getYYID().equals("huaweiScan")) {
            ScanHelper.onEvent(this.fragment.activity, "scan");
            ActionLogUtil.log("scan");
            StatisticsUtil.INSTANCE.onEvent(data.getYYID(), "");
            this.fragment.checkScanPermission(new QuickEnterHuaweiScanNoLoginPermissionCallback(this));
        } else {
            this.fragment.openApp(data);
        }
    }
}
