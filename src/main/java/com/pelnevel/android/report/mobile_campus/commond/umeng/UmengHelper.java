package com.pelnevel.android.report.mobile_campus.commond.umeng;

import android.app.Application;
import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;

import com.umeng.message.PushAgent;

/**
 * 友盟推送：以用户号作为本机的推送别名
 */
public class UmengHelper {

    public static final String ALIAS_TYPE = "userId";

    /** 用户登录后，以其用户号作为本机的推送别名 */
    public static void onLogin(Context context) {
        PushAgent.getInstance(context).addAlias(UserSessionManager.getUser().getUserId(), ALIAS_TYPE);
    }

    public static void removeAlias(Application application, String userId) {
        PushAgent.getInstance(application).deleteAlias(userId, ALIAS_TYPE);
    }
}
