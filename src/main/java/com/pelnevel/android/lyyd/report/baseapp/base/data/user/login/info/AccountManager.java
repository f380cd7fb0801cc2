/*
 * Singleton that answers account questions by reading the user session, the login state and the
 * manifest meta-data.
 */
package com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 当前用户的账户信息
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public String getSchoolId() {
        // Read from the session on each call; nothing is stored here.
        return UserSessionManager.getUser().getSchoolId();
    }

    /** 通讯录只对登录用户开放 */
    public boolean isHideContactTab() {
        return !LifeManagerHelper.isLogin();
    }

    /** 新闻页签，由清单的 open_news_tab 配置 */
    public boolean isOpenNewsTab() {
        // Only the text "true", in any letter case, opens the tab; a missing entry or any other
        // text gives false.
        return Boolean.parseBoolean(BaselibarayApplication.getApplication().getMetaData("open_news_tab"));
    }
}
