/*
 * Handles app clicks from a widget with the same gate as the list items, but records a
 * StatisticsUtil event with the app id each time it opens an app directly. For a signed-in user of
 * the matching school id, the chain through AppWidgetOpenCallback and AppWidgetOpenSuccessCallback
 * records the event only once verification succeeds. No fast-click check is made here.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.view.View;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.OnAppClickListener;

class AppWidgetClickListener implements OnAppClickListener {
    final CustomWMHFragment fragment;

    AppWidgetClickListener(CustomWMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppClick(View view, AppBean data, int position) {
        // A logged-out user skips verification entirely.
        if (UserSessionManager.getUser() != null) {
            // For this school the app is checked and verified before it opens
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                // Dismissed by AppWidgetOpenCallback.onFinish.
                LoadingDialog.show(this.fragment.getContext());

                this.fragment.presenter.requestAppVerification(data.getYYID(), new AppWidgetOpenCallback(this, String.class, data));
            } else {
                // The event is logged before openApp, and the same order holds after verification.
                StatisticsUtil.INSTANCE.onEvent(data.getYYID(), "");
                this.fragment.openApp(data);
            }
        } else {
            StatisticsUtil.INSTANCE.onEvent(data.getYYID(), "");
            this.fragment.openApp(data);
        }
    }
}
