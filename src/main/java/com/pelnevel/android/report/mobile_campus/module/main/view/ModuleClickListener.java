/*
 * Opens a MainList.Data5Bean module tapped in ModuleDisplayAdapter through the host WMHFragment.
 * For a logged-in user whose school id is "CDJS", the module's YYID is first sent to the server
 * for verification through the fragment's presenter, with a loading dialog shown meanwhile. The
 * server's reply is then passed to the fragment's unlockVerifier, and openApp runs only if that
 * succeeds. Users of other schools, and taps made with no user session, open the module at once.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ModuleDisplayAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class ModuleClickListener implements ModuleDisplayAdapter.OnItemClickListener {
    final WMHFragment fragment;

    ModuleClickListener(WMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, final MainList.Data5Bean data5Bean, int position) {
        if (UserSessionManager.getUser() != null) {
            // this school has to pass an unlock check before a module opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                LoadingDialog.show(this.fragment.getContext());
                this.fragment.presenter.requestAppVerification(data5Bean.getYYID(), new NetRequestCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object tag) {
                        // Dismisses the dialog whatever the outcome of the request.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String code, String message, String description, String result, Object tag) {
                        WMHFragment hostFragment = ModuleClickListener.this.fragment;
                        // openApp is reached only through the verifier's onSuccess, so a failed
                        // request or a refused unlock leaves the module closed.
                        hostFragment.unlockVerifier.verify(hostFragment.getContext(), result, new UnlockVerifier.VerifyCallback() {
                            @Override
                            public void onSuccess() {
                                ModuleClickListener.this.fragment.openApp(data5Bean);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String message, String description, Object tag) {
                    }
                });
            } else {
                this.fragment.openApp(data5Bean);
            }
        } else {
            // No session means no school lookup and no verification.
            this.fragment.openApp(data5Bean);
        }
    }
}
