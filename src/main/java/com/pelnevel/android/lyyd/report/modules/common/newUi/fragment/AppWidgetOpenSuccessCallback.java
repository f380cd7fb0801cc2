/*
 * Runs after a widget app passes the unlock check: it records the StatisticsUtil event for the app
 * id and then opens the app, matching what AppWidgetClickListener does when no check is needed.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

class AppWidgetOpenSuccessCallback implements UnlockVerifier.VerifyCallback {
    final AppWidgetOpenCallback openCallback;

    AppWidgetOpenSuccessCallback(AppWidgetOpenCallback openCallback) {
        this.openCallback = openCallback;
    }

    @Override
    public void onSuccess() {
        StatisticsUtil.INSTANCE.onEvent(this.openCallback.bean.getYYID(), "");
        this.openCallback.clickListener.fragment.openApp(this.openCallback.bean);
    }
}
