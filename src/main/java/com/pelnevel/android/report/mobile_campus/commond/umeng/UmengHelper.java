/*
 * Registers the device for push and binds or removes the logged-in user's id as a push alias, all
 * under one alias type. It also opens a route named in a notification's intent.
 */
package com.pelnevel.android.report.mobile_campus.commond.umeng;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NavigationUtil;

import com.umeng.message.PushAgent;

/**
 * 友盟推送：以用户号作为本机的推送别名
 */
public class UmengHelper {

    /**
     * onLogin and removeAlias must use the same type so a removal matches the alias set earlier.
     */
    public static final String ALIAS_TYPE = "userId";

    public static void init(Application application) {
        PushAgent.getInstance(application).register();
    }

    /** 已登录时恢复本机的推送别名 */
    public static void setup(Application application) {
        // The alias is bound only when a user is logged in, so calling this at startup while
        // logged out does nothing.
        if (LifeManagerHelper.isLogin()) {
            onLogin(application);
        }
    }

    /** 点击推送通知打开应用时，按通知带的路由（extra "route"）跳转 */
    public static void handleIntent(Context context, Intent intent) {
        // A null intent or a missing or empty "route" extra means no navigation.
        String route = intent == null ? null : intent.getStringExtra("route");
        if (!TextUtils.isEmpty(route)) {
            // All the intent's extras are forwarded as the bundle, including "route" itself.
            NavigationUtil.launch(context, route, intent.getExtras());
        }
    }

    /** 用户登录后，以其用户号作为本机的推送别名 */
    public static void onLogin(Context context) {
        // The user id comes from the session, so this must run after login has stored the user.
        PushAgent.getInstance(context).addAlias(UserSessionManager.getUser().getUserId(), ALIAS_TYPE);
    }

    public static void removeAlias(Application application, String userId) {
        // The id is passed in and not read from the session, so a caller can remove the alias even
        // when the session no longer holds that user.
        PushAgent.getInstance(application).deleteAlias(userId, ALIAS_TYPE);
    }
}
