/*
 * Handles session teardown: synchronous and background logout both stop the screenshot service,
 * drop the push alias, re-register widgets, wipe cookies and storage in both WebView engines,
 * clear badge, scan and social state and cached messages, replace the stored user with an empty
 * entity, null SessionHolder.user and clear the network cache. When toLogin is set they may show a
 * toast, open the login route and call finishAllActivities. onSessionInvalid empties the activity
 * stack and finishes activities, while forceExit finishes activities and then ends the process.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.helper.MessageBadgeUtil;
import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constants.WidgetConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.widget.WidgetRegistry;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.SessionCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.environment.check.EnvironmentChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.environment.check.guard.EnvironmentGuard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ActivityStackUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NavigationUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScanHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ThreadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.social.SocialHelper;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengHelper;
import com.tencent.smtt.sdk.CookieSyncManager;

/**
 * 应用登出处理器：负责用户登出时的各种清理工作。
 *
 */
class AppLogoutHandler implements SessionCallback {

    // ==================== 登出相关 ====================

    @Override
    public void logout(Context context, Application application, String message, boolean toLogin) {
        // 1. 清理会话相关数据
        clearSession(application);

        // 2. 清理用户数据
        clearUserData(application);

        // 3. 清理缓存
        clearCache(application);

        // 销毁用户信息
        SessionHolder.user = null;

        //判断是否需要有重新登录的操作
        if (toLogin) {
            // TextUtils.isEmpty treats null and "" alike, so no toast appears for either.
            if (!TextUtils.isEmpty(message)) {
                YBGToastUtil.show(application, message);
            }
            // Here the login route is launched before finishAllActivities; the background path
            // does these two steps in the opposite order.
            NavigationUtil.launch(context, RouteNames.launchLogin, null);
            ((BaselibarayApplication) application).finishAllActivities();
        }
    }

    @Override
    public void onSessionInvalid(Application application) {
        // The activity stack is cleared even when application is null; only the
        // finishAllActivities call needs the application.
        ActivityStackUtil.clear();
        if (application != null) {
            ((BaselibarayApplication) application).finishAllActivities();
        }
    }

    @Override
    public void forceExit(Application application) {
        ((BaselibarayApplication) application).finishAllActivities();
        // System.exit(0) then terminates the process, so the app does not keep running with its
        // activities finished.
        System.exit(0);
    }

    /**
     * 异步登出
     * @param application  应用
     * @param message      消息
     * @param toLogin      是否跳转到登录页
     */
    @Override
    public void logoutAsync(final Application application, final String message, final boolean toLogin) {
        //异步线程
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {
                // Same clearing order as logout, but on a worker thread from ThreadUtil.runAsync,
                // so the caller returns before any cleanup is done.
                clearSession(application);
                // 清理用户数据
                clearUserData(application);
                // 清理缓存
                clearCache(application);
                // 销毁用户信息
                SessionHolder.user = null;
                //判断是否需要有重新登录的操作
                if (toLogin) {
                    if (!TextUtils.isEmpty(message)) {
                        YBGToastUtil.show(application, message);
                    }
                    ((BaselibarayApplication) application).finishAllActivities();
                    // No Activity is passed in, so the application context is used to start the
                    // login route.
                    NavigationUtil.launch(application.getApplicationContext(), RouteNames.launchLogin, null);
                }
            }
        });
    }

    // ==================== 会话清理 ====================

    /**
     * 清理会话相关数据：WebView、组件、通知等。
     */
    private static void clearSession(Application application) {
        application.stopService(new Intent(application, ScreenShotService.class));
        // clearSession runs before clearUserData, so the alias removal reads the user id before
        // the stored user is replaced with an empty UserEntity.
        UmengHelper.removeAlias(application, UserSessionManager.getUser().getUserId());
        // An error is shown only when the offline flag is set and no network is available;
        // EnvironmentGuard.check runs either way.
        verifyEnvironment();
        refreshWidgets(application);
        onClearCompleted(application);
        clearWebData(application);
        ScanHelper.clear(application);
        MessageBadgeUtil.clear();
        SocialHelper.clear();

        // 清除主页消息和统一待办未读数据
        CacheUtil.putString("homeMessageDatas", "[null]");
        // Home messages are reset to the string "[null]" while the unified to-do unread data is
        // reset to an empty string.
        CacheUtil.putString("unifyTodoUnreadDatas", "");
    }

    /**
     * 核查运行环境
     */
    private static void verifyEnvironment() {
        if (EnvironmentChecker.isOffline() && !EnvironmentChecker.hasNetwork()) {
            EnvironmentChecker.showError();
        }
        EnvironmentGuard.check();
    }

    /**
     * 清理完成回调
     */
    private static void onClearCompleted(Application application) {
    }

    /**
     * 清理WebView相关数据：Cookie、Storage等。
     */
    private static void clearWebData(Context context) {
        // TBS WebView
        CookieSyncManager.createInstance(context);
        // The TBS and platform WebViews keep separate cookie and storage stores, so each is
        // cleared after its own CookieSyncManager instance is created.
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
        com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();
        // 原生WebView
        android.webkit.CookieSyncManager.createInstance(context);
        android.webkit.CookieManager.getInstance().removeAllCookie();
        android.webkit.WebStorage.getInstance().deleteAllData();
    }

    /**
     * 清理用户数据：用户信息、全局状态等。
     */
    private static void clearUserData(Application application) {
        // The stored user is replaced with a new empty UserEntity rather than removed.
        UserSessionManager.saveUser(new UserEntity());
        GlobalParamInfo.getInstance().clearAllState();
    }

    /**
     * 清理缓存：网络缓存等。
     */
    private static void clearCache(Application application) {
        NetHelper.clearCache();
    }

    /**
     * 刷新桌面小组件，模块不存在时传入null
     */
    private static void refreshWidgets(Application application) {
        Class authWidgetClass = null;
        try {
            // Same reflective lookup as at start-up: a missing authentication module leaves the
            // second array slot null.
            authWidgetClass = Class.forName("com.pelnevel.android.lyyd.authentication_code.widget.desk.AuthenticationDeskWidget");
        } catch (Exception exAuth) {
        }
        Class[] widgetClasses = {WidgetProvider.class, authWidgetClass};
        // Logout registration uses LOGOUT_WIDGET_KEY instead of the start-up MAIN_WIDGET_KEY.
        WidgetRegistry.register(application, WidgetConstants.LOGOUT_WIDGET_KEY, widgetClasses);
    }
}
