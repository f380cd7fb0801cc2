/*
 * Opens an AppBean tapped in a main-page widget through the host WMHFragment and records a
 * StatisticsUtil event with the app's YYID each time an app is actually opened. When a user
 * session exists and the school id is "CDJS", the app is verified first. A loading dialog covers
 * the presenter's asynchronous request, and the fragment's unlockVerifier checks the server's
 * result. Only on success is the event recorded and openApp called. All other taps record the
 * event and open the app at once.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;
import com.pelnevel.android.report.mobile_campus.module.main.widget.OnAppClickListener;

class WidgetClickListener implements OnAppClickListener {
    final WMHFragment fragment;

    WidgetClickListener(WMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppClick(View view, final AppBean appBean, int position) {
        if (UserSessionManager.getUser() != null) {
            // this school has to pass an unlock check before an app opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                LoadingDialog.show(this.fragment.getContext());
                this.fragment.presenter.requestAppVerification(appBean.getYYID(), new NetRequestCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object tag) {
                        // The dialog is closed here whether the request succeeded or failed.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String code, String message, String description, String result, Object tag) {
                        WMHFragment hostFragment = WidgetClickListener.this.fragment;
                        hostFragment.unlockVerifier.verify(hostFragment.getContext(), result, new UnlockVerifier.VerifyCallback() {
                            @Override
                            public void onSuccess() {
                                // The statistic is logged inside the verifier's success callback,
                                // so aborted unlocks are not counted as opens.
                                StatisticsUtil.INSTANCE.onEvent(appBean.getYYID(), "");
                                WidgetClickListener.this.fragment.openApp(appBean);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String message, String description, Object tag) {
                    }
                });
            } else {
                // Other schools log the event and open without any server round trip.
                StatisticsUtil.INSTANCE.onEvent(appBean.getYYID(), "");
                this.fragment.openApp(appBean);
            }
        } else {
            // With no user session the same log-then-open order applies, skipping the school
            // check.
            StatisticsUtil.INSTANCE.onEvent(appBean.getYYID(), "");
            this.fragment.openApp(appBean);
        }
    }
}
