/*
 * Opens a home-module entry, a MainList.AppInfoBean, on click. A signed-in user with the one
 * matching school id must first pass a presenter verification request and an unlock check, through
 * HomeModuleOpenCallback and HomeModuleOpenSuccessCallback. Other users, including logged-out
 * ones, go straight to openApp, with no fast-click filter or statistics event.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

class HomeModuleClickListener implements ItemClickListener<MainList.AppInfoBean> {
    final CustomWMHFragment fragment;

    HomeModuleClickListener(CustomWMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, MainList.AppInfoBean data, int position) {
        if (UserSessionManager.getUser() != null) {
            // For this school the app is checked and verified before it opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                // Dismissed by HomeModuleOpenCallback.onFinish once the request ends.
                LoadingDialog.show(this.fragment.getContext());

                this.fragment.presenter.requestAppVerification(data.getYYID(), new HomeModuleOpenCallback(this, String.class, data));
            } else {
                // Also taken when getSchoolId() returns null, because equals is called on the
                // literal.
                this.fragment.openApp(data);
            }
        } else {
            this.fragment.openApp(data);
        }
    }
}
