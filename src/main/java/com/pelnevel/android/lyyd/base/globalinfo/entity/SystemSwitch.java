/*
 * Gson target for the system switch data. Field names must match the JSON keys, because NetHelper
 * parses with Gson field mapping, so renaming a field loses its value.
 */
package com.pelnevel.android.lyyd.base.globalinfo.entity;

/**
 * 系统开关，字段名与服务端 JSON 一致
 */
public class SystemSwitch {

    /**
     * mina_port and addressPage are public and read directly; the other three fields can only be
     * read through getters.
     */
    public MinaPort mina_port;
    public AddressPage addressPage;
    private Privacy privacy;
    private String app_welcome_page_url_new;
    private String grey_theme_switch;

    public Privacy getPrivacy() {
        return privacy;
    }

    public String getApp_welcome_page_url_new() {
        return app_welcome_page_url_new;
    }

    public String getGrey_theme_switch() {
        return grey_theme_switch;
    }

    public static class Privacy {
        private int android_privacy_version;
        private String privacy_appName;

        public int getAndroid_privacy_version() {
            return android_privacy_version;
        }

        public String getPrivacy_appName() {
            return privacy_appName;
        }
    }

    /** 登录推送长连接的端口 */
    public static class MinaPort {
        public String mina_port;
    }

    /** 通讯录页签，isShowAddressTab 为 0 时隐藏 */
    public static class AddressPage {
        /**
         * Held as a string, so the value "0" is compared as text.
         */
        public String isShowAddressTab;
    }
}
