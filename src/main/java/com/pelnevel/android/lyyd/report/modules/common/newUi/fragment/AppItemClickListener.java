/*
 * Routes a tap on an app list item to CustomWMHFragment.openApp, either at once or, for a
 * signed-in user whose school id matches one literal, through a verification request on the
 * fragment's presenter. AppOpenCallback and AppOpenSuccessCallback carry the tapped AppBean
 * through that request and the unlock check, and only the last of them opens it.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.click.DoubleClickChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppAdapterV2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

class AppItemClickListener implements AppAdapterV2.OnItemClickListener {
    final CustomWMHFragment fragment;
    /**
     * The list that adapter positions index into; apps.get(position) throws if position falls
     * outside it.
     */
    final List<AppBean> apps;

    AppItemClickListener(CustomWMHFragment fragment, List<AppBean> apps) {
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that isFastClick() flags are dropped before anything else runs.
        if (DoubleClickChecker.isFastClick()) {
            return;
        }
        AppBean data = this.apps.get(position);
        // Without a signed-in user the school check is skipped and the app opens directly.
        if (UserSessionManager.getUser() != null) {
            // For this school the app is checked and verified before it opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                // The dialog is dismissed in the callback's onFinish, not here.
                LoadingDialog.show(this.fragment.getContext());

                this.fragment.presenter.requestAppVerification(data.getYYID(), new AppOpenCallback(this, String.class, data));
            } else {
                // Also reached when getSchoolId() returns null, because equals is called on the
                // literal.
                this.fragment.openApp(data);
            }
        } else {
            this.fragment.openApp(data);
        }
    }
}
