/*
 * Follows a quick-entry verification request. onFinish closes the loading dialog, and onSuccess
 * starts the unlock check with the returned unlockCode, handing over
 * QuickEnterScanSuccessCallback, which either starts a scan or opens the Data3Bean. onFailure does
 * nothing, so neither happens.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class QuickEnterOpenCallback extends NetRequestCallback<String> {
    final QuickEnterClickListener clickListener;
    final MainList.Data3Bean bean;

    QuickEnterOpenCallback(QuickEnterClickListener clickListener, Class clazz, MainList.Data3Bean bean) {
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
        // The bean's id is not checked here; QuickEnterScanSuccessCallback does that.
        this.clickListener.fragment.unlockVerifier.verify(this.clickListener.fragment.getContext(), unlockCode, new QuickEnterScanSuccessCallback(this));
    }

    @Override
    public void onFailure(String code, String message, String extra, Object tag) {
    }
}
