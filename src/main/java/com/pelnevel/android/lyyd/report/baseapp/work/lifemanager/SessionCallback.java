/*
 * Each event receives the application. logout also gets a context, and both logout forms carry a
 * message and a toLogin flag.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.app.Application;
import android.content.Context;

/**
 * 会话结束时由 BaseApplication 调用
 */
public interface SessionCallback {

    void logout(Context context, Application application, String message, boolean toLogin);

    void onSessionInvalid(Application application);

    void forceExit(Application application);

    void logoutAsync(Application application, String message, boolean toLogin);
}
