package com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;

/**
 * 当前用户的账户信息
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public String getSchoolId() {
        return UserSessionManager.getUser().getSchoolId();
    }
}
