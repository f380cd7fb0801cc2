/*
 * Receives the verification reply for a widget click and closes the loading dialog. On success it
 * passes the unlockCode to the fragment's unlockVerifier with an AppWidgetOpenSuccessCallback that
 * logs the event and opens the AppBean. onFailure does nothing, so no event is logged and the app
 * stays shut.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

class AppWidgetOpenCallback extends NetRequestCallback<String> {
    final AppWidgetClickListener clickListener;
    final AppBean bean;

    AppWidgetOpenCallback(AppWidgetClickListener clickListener, Class clazz, AppBean bean) {
        super(clazz);
        this.clickListener = clickListener;
        this.bean = bean;
    }

    @Override
    public void onFinish(Object tag) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String code, String message, String extra, String unlockCode, Object tag) {
        // clickListener.fragment is the same fragment that started the request.
        this.clickListener.fragment.unlockVerifier.verify(this.clickListener.fragment.getContext(), unlockCode, new AppWidgetOpenSuccessCallback(this));
    }

    @Override
    public void onFailure(String code, String message, String extra, Object tag) {
    }
}
