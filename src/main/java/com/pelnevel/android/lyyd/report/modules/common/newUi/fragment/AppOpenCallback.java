/*
 * Handles the server reply to an app verification request started by AppItemClickListener. A
 * success hands the returned unlockCode to the fragment's unlockVerifier, whose success callback
 * opens the app, while a failure leaves the app closed.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

class AppOpenCallback extends NetRequestCallback<String> {
    final AppItemClickListener clickListener;
    final AppBean bean;

    AppOpenCallback(AppItemClickListener clickListener, Class clazz, AppBean bean) {
        super(clazz);
        this.clickListener = clickListener;
        this.bean = bean;
    }

    @Override
    public void onFinish(Object tag) {
        // Closes the loading dialog that AppItemClickListener showed before sending the request.
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String code, String message, String extra, String unlockCode, Object tag) {
        // The app opens only if verify later calls AppOpenSuccessCallback.onSuccess.
        this.clickListener.fragment.unlockVerifier.verify(this.clickListener.fragment.getContext(), unlockCode, new AppOpenSuccessCallback(this));
    }

    @Override
    public void onFailure(String code, String message, String extra, Object tag) {
    }
}
