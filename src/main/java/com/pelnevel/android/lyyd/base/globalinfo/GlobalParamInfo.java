/*
 * Process-wide singleton holding settings that come from the server: the bind-phone app list, the
 * create-meeting permission, system switches, phone status and a large icon address. Callers fill
 * it through setters when requests finish and read it from anywhere; for example,
 * AppTypeUtil.containsApp reads the app list. clearAllState returns every field to its empty
 * value.
 */
package com.pelnevel.android.lyyd.base.globalinfo;

import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;

/**
 * 登录后从服务端取得的全局参数，登出时清空
 */
public class GlobalParamInfo {

    private static final GlobalParamInfo INSTANCE = new GlobalParamInfo();

    private String appIconBig;
    private String bindPhoneAppList;
    private boolean canCreateMeeting;
    private SystemSwitch systemSwitch;
    private PhoneStatus phoneStatus;

    public static GlobalParamInfo getInstance() {
        return INSTANCE;
    }

    public void setAppIconBig(String appIconBig) {
        this.appIconBig = appIconBig;
    }

    public String getBindPhoneAppList() {
        return bindPhoneAppList;
    }

    public void setBindPhoneAppList(String bindPhoneAppList) {
        this.bindPhoneAppList = bindPhoneAppList;
    }

    public boolean isCanCreateMeeting() {
        return canCreateMeeting;
    }

    public void setCanCreateMeeting(boolean canCreateMeeting) {
        this.canCreateMeeting = canCreateMeeting;
    }

    public SystemSwitch getSystemSwitch() {
        return systemSwitch;
    }

    public void setSystemSwitch(SystemSwitch systemSwitch) {
        this.systemSwitch = systemSwitch;
    }

    public void setPhoneStatus(PhoneStatus phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    /**
     * Each field is reset here, and any new field must be added as well, or its value would carry
     * over to the next user.
     */
    public void clearAllState() {
        appIconBig = null;
        bindPhoneAppList = null;
        canCreateMeeting = false;
        systemSwitch = null;
        phoneStatus = null;
    }
}
