/*
 * Carries a clicked AppInfoBean across the verification request: onFinish closes the loading
 * dialog, onSuccess starts the unlock check with the returned unlockCode, and
 * HomeModuleOpenSuccessCallback opens the bean once that check passes.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class HomeModuleOpenCallback extends NetRequestCallback<String> {
    final HomeModuleClickListener clickListener;
    final MainList.AppInfoBean bean;

    HomeModuleOpenCallback(HomeModuleClickListener clickListener, Class clazz, MainList.AppInfoBean bean) {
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
        // Only unlockCode is used from the reply; code, message, extra and tag are ignored.
        this.clickListener.fragment.unlockVerifier.verify(this.clickListener.fragment.getContext(), unlockCode, new HomeModuleOpenSuccessCallback(this));
    }

    /**
     * A failed request leaves the entry unopened.
     */
    @Override
    public void onFailure(String code, String message, String extra, Object tag) {
    }
}
