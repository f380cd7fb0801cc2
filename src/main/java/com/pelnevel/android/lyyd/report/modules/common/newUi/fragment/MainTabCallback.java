/*
 * Network callback for the app-check request made from CustomMainFragmentV3.onAppClicked. onFinish
 * dismisses the loading dialog that onAppClicked showed. onSuccess passes the response string to
 * an unlock verifier, whose success reaches AppLaunchCallback. The fragment and AppBean are kept
 * in fields so AppLaunchCallback can reach them later, and onFailure has an empty body.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;

class MainTabCallback extends NetRequestCallback<String> {
    final AppBean appBean;
    final CustomMainFragmentV3 customMainFragment;

    MainTabCallback(CustomMainFragmentV3 customMainFragmentV3, Class<String> cls, AppBean appBean) {
        super(cls);
        this.customMainFragment = customMainFragmentV3;
        this.appBean = appBean;
    }

    @Override
    public void onFinish(Object o) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(String code, String message, String extra, Object tag) {
    }

    @Override
    public void onSuccess(String code, String message, String extra, String data, Object tag) {
        // A new verifier is created for each success, separate from the fragment's own
        // unlockVerifier field.
        UnlockVerifier unlockVerifier = new UnlockVerifier();
        unlockVerifier.verify(customMainFragment.getContext(), data, new AppLaunchCallback(this));
    }
}
