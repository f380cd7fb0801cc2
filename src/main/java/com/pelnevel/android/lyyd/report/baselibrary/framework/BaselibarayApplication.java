package com.pelnevel.android.lyyd.report.baselibrary.framework;

import android.app.Application;

/**
 * 基础库的 Application：保存应用实例，供各模块随时取用
 */
public class BaselibarayApplication extends Application {

    private static BaselibarayApplication application;

    public static BaselibarayApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
