/*
 * The application class, which registers its own startup, session and single-sign-on handlers with
 * the base application.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler.SsoManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.report.mobile_campus.module.sso.SsoHandlerImpl;

/**
 * 应用入口：把应用自己的初始化器、登出处理器和单点登录处理器交给框架
 */
public class CampusApplication extends BaseApplication {

    /**
     * This runs in the constructor, so the handlers are in place before the platform calls the
     * application's onCreate.
     */
    public CampusApplication() {
        setAppLifecycleCallback(new AppInitializer());
        setSessionCallback(new AppLogoutHandler());
        setSsoHandler(new SsoHandlerImpl(new SsoManager(true)));
    }
}
