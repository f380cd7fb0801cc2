/*
 * Hooks called by BaseApplication. onCreate calls onAppCreate and then registerWidgets, and
 * initAtLogin calls onReinit with a null extra.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.app.Application;

/**
 * 应用生命周期：由 BaseApplication 在启动和登录后调用
 */
public interface AppLifecycleCallback {

    void onAppCreate(Application application);

    void registerWidgets(Application application);

    void onReinit(Application application, Object extra);

    Class getMainActivityClass();
}
