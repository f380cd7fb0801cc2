/*
 * Final step of the tap flow: once the unlock check passes, it opens the AppBean held by the outer
 * AppOpenCallback, using the fragment reached through that callback's click listener.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

class AppOpenSuccessCallback implements UnlockVerifier.VerifyCallback {
    final AppOpenCallback openCallback;

    AppOpenSuccessCallback(AppOpenCallback openCallback) {
        this.openCallback = openCallback;
    }

    @Override
    public void onSuccess() {
        this.openCallback.clickListener.fragment.openApp(this.openCallback.bean);
    }
}
