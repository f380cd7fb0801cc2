/*
 * Routes an incoming single sign-on intent, leaving every check to the SsoManager. Invalid
 * parameters report failure code -10. A logged-in user with SSO enabled is handed back through
 * returnToApp, and a logged-out one is sent to the launchLogined route. All other cases go to the
 * manager's fallback request.
 */
package com.pelnevel.android.report.mobile_campus.module.sso;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler.SsoHandler;
import com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler.SsoManager;
import com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler.SsoResultCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class SsoHandlerImpl implements SsoHandler {

    private SsoManager manager;

    public SsoHandlerImpl(SsoManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleSSO(BaseActivity activity, Intent intent, SsoResultCallback resultCallback, NetRequestCallback netRequestCallback) {
        if (!manager.isParamsValid(intent)) {
            LogUtil.error(SsoHandlerImpl.class, "CommonSSOHandlerImpl.class handleSSO 校验参数失败");
            // Validation runs first, so neither branch acts on a malformed intent.
            resultCallback.onFailure(-10, "参数校验失败");
            return;
        }
        //已登录，返回微应用
        if (manager.isLoggedIn(activity) && manager.isSsoEnabled() && manager.isSsoIntent(intent)) {
            // The current activity is finished before control is handed back, so it does not stay
            // on the back stack.
            activity.finish();
            manager.returnToApp(activity);
            //未登录
        } else if (!manager.isLoggedIn(activity) && manager.isSsoEnabled() && manager.isSsoIntent(intent)) {
            activity.navigateTo(
                    activity
                    , RouteNames.launchLogined
                    , null);
        } else {
            // Reached when SSO is disabled or the intent is not an SSO intent, whatever the login
            // state.
            manager.handleFallback(netRequestCallback);
        }
    }
}
