/*
 * Handles taps on an app grid by looking up the tapped AppBean in the shared list and handing it
 * to the host WMHFragment to open. When DoubleClickChecker reports a fast click, the tap is
 * dropped. When a user session exists and the account's school id is "CDJS", opening is deferred.
 * A loading dialog shows while the fragment's presenter sends an asynchronous verification
 * request, and openApp runs only after the fragment's unlockVerifier accepts the server's result.
 * In every other case the app opens at once.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.click.DoubleClickChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppAdapterV2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

import java.util.List;

class AppItemClickListener implements AppAdapterV2.OnItemClickListener {
    final WMHFragment fragment;
    /**
     * Adapter positions index straight into this list, so it must stay in step with what the
     * adapter shows, or get may return the wrong app or throw IndexOutOfBoundsException.
     */
    final List<AppBean> apps;

    AppItemClickListener(WMHFragment fragment, List<AppBean> apps) {
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public void onItemClick(View view, int position) {
        // When isFastClick returns true the whole tap is ignored, so a double tap cannot start two
        // verification requests or open the app twice.
        if (!DoubleClickChecker.isFastClick()) {
            final AppBean appBean = this.apps.get(position);
            if (UserSessionManager.getUser() != null) {
                // this school has to pass an unlock check before an app opens
                if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                    LoadingDialog.show(this.fragment.getContext());
                    // The request is asynchronous, so this method returns at once, and the app
                    // opens later, if at all, from the nested callbacks.
                    this.fragment.presenter.requestAppVerification(appBean.getYYID(), new NetRequestCallback<String>(String.class) {
                        @Override
                        public void onFinish(Object tag) {
                            // onFinish is the only place in this listener that closes the dialog
                            // shown above.
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(String code, String message, String description, String result, Object tag) {
                            WMHFragment hostFragment = AppItemClickListener.this.fragment;
                            // The server's result string goes to the verifier, and openApp is
                            // reached only from its onSuccess, so a rejected unlock leaves the app
                            // closed.
                            hostFragment.unlockVerifier.verify(hostFragment.getContext(), result, new UnlockVerifier.VerifyCallback() {
                                @Override
                                public void onSuccess() {
                                    AppItemClickListener.this.fragment.openApp(appBean);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String code, String message, String description, Object tag) {
                        }
                    });
                    // Returning here stops the direct openApp below from running before
                    // verification finishes.
                    return;
                }
                this.fragment.openApp(appBean);
                return;
            }
            // Without a logged-in user the school id is never checked.
            this.fragment.openApp(appBean);
        }
    }
}
