package com.pelnevel.android.lyyd.base.globalinfo;

/**
 * 登录后从服务端取得的全局参数，登出时清空
 */
public class GlobalParamInfo {

    private static final GlobalParamInfo INSTANCE = new GlobalParamInfo();

    private String appIconBig;
    private String bindPhoneAppList;
    private boolean canCreateMeeting;

    public static GlobalParamInfo getInstance() {
        return INSTANCE;
    }

    public void clearAllState() {
        appIconBig = null;
        bindPhoneAppList = null;
        canCreateMeeting = false;
    }
}
