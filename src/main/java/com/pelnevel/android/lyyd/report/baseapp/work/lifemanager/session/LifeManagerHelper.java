/*
 * Logged in means the user loaded through UserSessionManager has a non-empty user id. The tab
 * indicator flag comes from the application's meta-data.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 登录状态
 */
public class LifeManagerHelper {

    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserSessionManager.getUser().getUserId());
    }

    /** 页签是否显示指示条，由清单的 TAB_INDICATOR 配置 */
    public static boolean isTabIndicatorEnabled() {
        // parseBoolean gives false for a missing value and for any text other than true, ignoring
        // case.
        return Boolean.parseBoolean(BaselibarayApplication.getApplication().getMetaData("TAB_INDICATOR"));
    }
}
