/*
 * Opens a MainList.AppInfoBean tapped in a main-page list through the host WMHFragment, using an
 * unlock gate shared with the other click listeners in this package. When a user session exists
 * and the school id is "CDJS", a loading dialog covers an asynchronous verification request
 * through the fragment's presenter. The fragment's unlockVerifier must then accept the server's
 * result before openApp is called. Otherwise the app opens at once. Unlike AppItemClickListener,
 * this listener does not filter fast repeated taps.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

class MainAppClickListener implements ItemClickListener<MainList.AppInfoBean> {
    final WMHFragment fragment;

    MainAppClickListener(WMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, final MainList.AppInfoBean appInfoBean, int position) {
        if (UserSessionManager.getUser() != null) {
            // this school has to pass an unlock check before an app opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                LoadingDialog.show(this.fragment.getContext());
                this.fragment.presenter.requestAppVerification(appInfoBean.getYYID(), new NetRequestCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object tag) {
                        // Runs when the request ends, and is the only place the dialog opened
                        // above is dismissed.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String code, String message, String description, String result, Object tag) {
                        WMHFragment hostFragment = MainAppClickListener.this.fragment;
                        // Only the verifier's onSuccess opens the app, so a failed request or a
                        // rejected unlock opens nothing.
                        hostFragment.unlockVerifier.verify(hostFragment.getContext(), result, new UnlockVerifier.VerifyCallback() {
                            @Override
                            public void onSuccess() {
                                MainAppClickListener.this.fragment.openApp(appInfoBean);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String message, String description, Object tag) {
                    }
                });
            } else {
                this.fragment.openApp(appInfoBean);
            }
        } else {
            // With no session the school check is skipped and the app opens directly.
            this.fragment.openApp(appInfoBean);
        }
    }
}
