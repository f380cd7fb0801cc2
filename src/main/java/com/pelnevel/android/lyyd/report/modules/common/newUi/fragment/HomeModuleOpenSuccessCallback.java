/*
 * Opens the stored AppInfoBean once the unlock check succeeds, reaching the fragment through the
 * callback chain back to HomeModuleClickListener.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

class HomeModuleOpenSuccessCallback implements UnlockVerifier.VerifyCallback {
    final HomeModuleOpenCallback openCallback;

    HomeModuleOpenSuccessCallback(HomeModuleOpenCallback openCallback) {
        this.openCallback = openCallback;
    }

    @Override
    public void onSuccess() {
        this.openCallback.clickListener.fragment.openApp(this.openCallback.bean);
    }
}
