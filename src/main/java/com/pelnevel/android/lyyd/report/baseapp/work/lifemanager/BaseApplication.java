/*
 * Forwards application events to hooks that a subclass installs through the protected setters.
 * onCreate and initAtLogin skip their hooks when no lifecycle callback is set. The four session
 * methods call the session callback directly, so it must be set before any of them runs. A
 * subclass must set the lifecycle callback before it calls super.onCreate, or onAppCreate and
 * registerWidgets never run.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler.SsoHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用基类：持有应用的生命周期回调、会话回调和单点登录处理器，并在相应时机调用它们
 */
public class BaseApplication extends BaselibarayApplication {

    private AppLifecycleCallback appLifecycleCallback;
    private SessionCallback sessionCallback;
    private SsoHandler ssoHandler;

    protected void setAppLifecycleCallback(AppLifecycleCallback appLifecycleCallback) {
        this.appLifecycleCallback = appLifecycleCallback;
    }

    protected void setSessionCallback(SessionCallback sessionCallback) {
        this.sessionCallback = sessionCallback;
    }

    protected void setSsoHandler(SsoHandler ssoHandler) {
        this.ssoHandler = ssoHandler;
    }

    /**
     * Null until a subclass calls setSsoHandler.
     */
    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appLifecycleCallback != null) {
            appLifecycleCallback.onAppCreate(this);
            // registerWidgets runs only after onAppCreate has returned.
            appLifecycleCallback.registerWidgets(this);
        }
    }

    /** 登录成功后重新初始化 */
    public void initAtLogin() {
        if (appLifecycleCallback != null) {
            // Passes null as the extra. Widgets are not registered again here.
            appLifecycleCallback.onReinit(this, null);
        }
    }

    public void logout(Context context, String message, boolean toLogin) {
        sessionCallback.logout(context, this, message, toLogin);
    }

    public void logoutAsync(String message, boolean toLogin) {
        sessionCallback.logoutAsync(this, message, toLogin);
    }

    public void onSessionInvalid() {
        sessionCallback.onSessionInvalid(this);
    }

    public void forceExit() {
        sessionCallback.forceExit(this);
    }
}
