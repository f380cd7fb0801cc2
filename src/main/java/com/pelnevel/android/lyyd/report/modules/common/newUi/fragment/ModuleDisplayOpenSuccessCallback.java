/*
 * Ends the module display flow by opening the Data5Bean saved in ModuleDisplayOpenCallback once
 * the unlock check reports success.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

class ModuleDisplayOpenSuccessCallback implements UnlockVerifier.VerifyCallback {
    final ModuleDisplayOpenCallback openCallback;

    ModuleDisplayOpenSuccessCallback(ModuleDisplayOpenCallback openCallback) {
        this.openCallback = openCallback;
    }

    @Override
    public void onSuccess() {
        this.openCallback.clickListener.fragment.openApp(this.openCallback.bean);
    }
}
