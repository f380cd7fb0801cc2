/*
 * Applies the same gate to the module display adapter's Data5Bean items. A signed-in user whose
 * school id matches the literal waits on a presenter verification request,
 * ModuleDisplayOpenCallback and the unlock check before ModuleDisplayOpenSuccessCallback opens the
 * item. All other clicks call openApp at once.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ModuleDisplayAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class ModuleDisplayClickListener implements ModuleDisplayAdapter.OnItemClickListener {
    final CustomWMHFragment fragment;

    ModuleDisplayClickListener(CustomWMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, MainList.Data5Bean data, int position) {
        // getUser() is checked first, so the school id is never read for a logged-out user.
        if (UserSessionManager.getUser() != null) {
            // For this school the app is checked and verified before it opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                // Dismissed by ModuleDisplayOpenCallback.onFinish when the request ends.
                LoadingDialog.show(this.fragment.getContext());

                this.fragment.presenter.requestAppVerification(data.getYYID(), new ModuleDisplayOpenCallback(this, String.class, data));
            } else {
                // Also reached when getSchoolId() is null, since the literal's equals returns
                // false.
                this.fragment.openApp(data);
            }
        } else {
            this.fragment.openApp(data);
        }
    }
}
