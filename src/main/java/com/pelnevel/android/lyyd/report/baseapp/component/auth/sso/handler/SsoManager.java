/*
 * Checks an incoming launch intent for the SSO action and its required extras, and sends the
 * logged-in user id back to the calling package. returnToApp reads appId and callerPackage from
 * the activity's own intent, which are the same extras that isParamsValid requires. The login
 * check reads the cached user through LifeManagerHelper.
 */
package com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 单点登录：其它应用以 ACTION_SSO 启动本应用，带上自己的应用号和包名；
 * 已登录时带着用户号回到该应用
 */
public class SsoManager {

    public static final String ACTION_SSO = "com.pelnevel.android.action.SSO";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_CALLER_PACKAGE = "callerPackage";
    public static final String EXTRA_USER_ID = "userId";

    private final boolean ssoEnabled;

    public SsoManager(boolean ssoEnabled) {
        this.ssoEnabled = ssoEnabled;
    }

    /** 单点登录请求须带应用号和包名，其它启动参数不校验 */
    public boolean isParamsValid(Intent intent) {
        // && binds tighter than ||. So a non-SSO intent passes at once, an SSO intent passes only
        // when both extras are non-empty, and a null intent always fails.
        return intent != null && (!isSsoIntent(intent)
                || !TextUtils.isEmpty(intent.getStringExtra(EXTRA_APP_ID)) && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_CALLER_PACKAGE)));
    }

    /**
     * The activity argument is unused. The result depends only on whether the cached user has a
     * non-empty user id.
     */
    public boolean isLoggedIn(BaseActivity activity) {
        return LifeManagerHelper.isLogin();
    }

    public boolean isSsoEnabled() {
        return ssoEnabled;
    }

    public boolean isSsoIntent(Intent intent) {
        // Only the action is compared. The intent must not be null here, because getAction is
        // called on it directly.
        return ACTION_SSO.equals(intent.getAction());
    }

    public void returnToApp(BaseActivity activity) {
        String callerPackage = activity.getIntent().getStringExtra(EXTRA_CALLER_PACKAGE);
        // Prefers the caller's launcher intent. When that package has none, it falls back to a
        // bare ACTION_MAIN intent limited to that package.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(callerPackage);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(callerPackage);
        }
        // Echoes the caller's appId and adds the current user id. The user id is null when nobody
        // is logged in, because the empty user has all fields null.
        intent.putExtra(EXTRA_APP_ID, activity.getIntent().getStringExtra(EXTRA_APP_ID));
        intent.putExtra(EXTRA_USER_ID, UserSessionManager.getUser().getUserId());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.error(SsoManager.class, "calling app not found: " + callerPackage);
        }
    }

    /** 不是单点登录请求：交回调用方按普通启动处理 */
    public void handleFallback(NetRequestCallback callback) {
        // Reports an empty code, message and extra with a null tag, then calls onFinish. The
        // callback sees the failure path without onStart or onSuccess.
        callback.onFailure("", "", "", null);
        callback.onFinish(null);
    }
}
