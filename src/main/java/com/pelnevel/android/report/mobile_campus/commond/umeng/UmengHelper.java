package com.pelnevel.android.report.mobile_campus.commond.umeng;

import android.app.Application;

import com.umeng.message.PushAgent;

/**
 * 友盟推送：以用户号作为本机的推送别名
 */
public class UmengHelper {

    public static final String ALIAS_TYPE = "userId";

    public static void removeAlias(Application application, String userId) {
        PushAgent.getInstance(application).deleteAlias(userId, ALIAS_TYPE);
    }
}
