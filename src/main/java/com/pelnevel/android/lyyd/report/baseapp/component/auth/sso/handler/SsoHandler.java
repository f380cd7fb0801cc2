/*
 * Hook the application installs through BaseApplication.setSsoHandler. It receives the incoming
 * intent, one callback for SSO failure and one for the network request.
 */
package com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

/**
 * 单点登录处理器，由应用交给框架，收到单点登录请求的页面调用它
 */
public interface SsoHandler {

    void handleSSO(BaseActivity activity, Intent intent, SsoResultCallback resultCallback, NetRequestCallback netRequestCallback);
}
