/*
 * Holds a Data5Bean through the verification request. onFinish closes the loading dialog shown on
 * click, onSuccess passes the returned unlockCode to the fragment's unlockVerifier, and
 * ModuleDisplayOpenSuccessCallback opens the item if that check passes.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class ModuleDisplayOpenCallback extends NetRequestCallback<String> {
    final ModuleDisplayClickListener clickListener;
    final MainList.Data5Bean bean;

    ModuleDisplayOpenCallback(ModuleDisplayClickListener clickListener, Class clazz, MainList.Data5Bean bean) {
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
        // A new success callback is built for each reply, each pointing back to this request's
        // bean.
        this.clickListener.fragment.unlockVerifier.verify(this.clickListener.fragment.getContext(), unlockCode, new ModuleDisplayOpenSuccessCallback(this));
    }

    /**
     * On failure the item stays unopened.
     */
    @Override
    public void onFailure(String code, String message, String extra, Object tag) {
    }
}
