/*
 * Dispatches taps on quick-entry items by their YYID. "scan" and "huaweiScan" start a scan flow,
 * and any other id opens the item through the host WMHFragment. Both scan ids report "scan" to
 * ScanHelper and ActionLogUtil and send the real id to StatisticsUtil. They then ask the fragment
 * for scan permission and, once it is granted, post EventPoster code 30 for "scan" or 60 for
 * "huaweiScan". The same dispatch appears three times. For a logged-in "CDJS" user it runs only
 * after the presenter's verification request and the fragment's unlockVerifier succeed. For other
 * schools and for taps with no user it runs at once.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baseapp.core.data.log.ActionLogUtil;
import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScanHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.QuickEnterWithDiscriptionAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

class QuickEnterClickListener implements QuickEnterWithDiscriptionAdapter.OnItemClickListener {
    final WMHFragment fragment;

    QuickEnterClickListener(WMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, final MainList.Data3Bean data3Bean, int position) {
        if (UserSessionManager.getUser() != null) {
            // this school has to pass an unlock check before an entry opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                LoadingDialog.show(this.fragment.getContext());
                this.fragment.presenter.requestAppVerification(data3Bean.getYYID(), new NetRequestCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object tag) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String code, String message, String description, String result, Object tag) {
                        WMHFragment hostFragment = QuickEnterClickListener.this.fragment;
                        hostFragment.unlockVerifier.verify(hostFragment.getContext(), result, new UnlockVerifier.VerifyCallback() {
                            @Override
                            public void onSuccess() {
                                // For this school, scan entries also need a passed unlock before
                                // the scanner starts, not just ordinary apps.
                                if (data3Bean.getYYID().equals("scan")) {
                                    // ScanHelper and ActionLogUtil receive the fixed label "scan"
                                    // even for the huaweiScan entry, and only StatisticsUtil gets
                                    // the actual YYID.
                                    ScanHelper.onEvent(QuickEnterClickListener.this.fragment.activity, "scan");
                                    ActionLogUtil.log("scan");
                                    StatisticsUtil.INSTANCE.onEvent(data3Bean.getYYID(), "");
                                    // The event is posted only from onGranted, so if permission is
                                    // not granted this listener does nothing further.
                                    QuickEnterClickListener.this.fragment.checkScanPermission(new PermissionCallback() {
                                        @Override
                                        public void onGranted(int requestCode, List<String> permissions) {
                                            // Code 30 belongs to the plain "scan" entry, and the
                                            // huaweiScan branch posts 60 instead; keep the two
                                            // aligned with the other copies below.
                                            EventPoster.post(30, null);
                                        }
                                    });
                                } else if (data3Bean.getYYID().equals("huaweiScan")) {
                                    ScanHelper.onEvent(QuickEnterClickListener.this.fragment.activity, "scan");
                                    ActionLogUtil.log("scan");
                                    StatisticsUtil.INSTANCE.onEvent(data3Bean.getYYID(), "");
                                    QuickEnterClickListener.this.fragment.checkScanPermission(new PermissionCallback() {
                                        @Override
                                        public void onGranted(int requestCode, List<String> permissions) {
                                            EventPoster.post(60, null);
                                        }
                                    });
                                } else {
                                    // Any id other than the two scan ids falls through to a normal
                                    // openApp.
                                    QuickEnterClickListener.this.fragment.openApp(data3Bean);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String message, String description, Object tag) {
                    }
                });
            } else if (data3Bean.getYYID().equals("scan")) {
                ScanHelper.onEvent(this.fragment.activity, "scan");
                ActionLogUtil.log("scan");
                StatisticsUtil.INSTANCE.onEvent(data3Bean.getYYID(), "");
                // Same permission gate as the verified path: the event is posted only after the
                // grant.
                this.fragment.checkScanPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> permissions) {
                        EventPoster.post(30, null);
                    }
                });
            } else if (data3Bean.getYYID().equals("huaweiScan")) {
                ScanHelper.onEvent(this.fragment.activity, "scan");
                ActionLogUtil.log("scan");
                StatisticsUtil.INSTANCE.onEvent(data3Bean.getYYID(), "");
                this.fragment.checkScanPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> permissions) {
                        EventPoster.post(60, null);
                    }
                });
            } else {
                this.fragment.openApp(data3Bean);
            }
        } else if (data3Bean.getYYID().equals("scan")) {
            ScanHelper.onEvent(this.fragment.activity, "scan");
            ActionLogUtil.log("scan");
            StatisticsUtil.INSTANCE.onEvent(data3Bean.getYYID(), "");
            this.fragment.checkScanPermission(new PermissionCallback() {
                @Override
                public void onGranted(int requestCode, List<String> permissions) {
                    EventPoster.post(30, null);
                }
            });
        } else if (data3Bean.getYYID().equals("huaweiScan")) {
            ScanHelper.onEvent(this.fragment.activity, "scan");
            ActionLogUtil.log("scan");
            StatisticsUtil.INSTANCE.onEvent(data3Bean.getYYID(), "");
            // Posts 60, matching the huaweiScan branches above.
            this.fragment.checkScanPermission(new PermissionCallback() {
                @Override
                public void onGranted(int requestCode, List<String> permissions) {
                    EventPoster.post(60, null);
                }
            });
        } else {
            // Non-scan entries open directly when no user is logged in.
            this.fragment.openApp(data3Bean);
        }
    }
}
