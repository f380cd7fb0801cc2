package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

/**
 * 登录状态
 */
public class LifeManagerHelper {

    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserSessionManager.getUser().getUserId());
    }
}
