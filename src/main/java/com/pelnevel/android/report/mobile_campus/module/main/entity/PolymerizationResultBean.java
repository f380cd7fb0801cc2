/*
 * Read-only bean with getters only; the build time is a long, while LoginService's calls take it
 * as a String.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

/**
 * 待确认的登录请求：登录方式、发起登录的浏览器、请求时间和处理它的服务器地址
 */
public class PolymerizationResultBean {

    private String loginType;
    private String browserId;
    private long buildTime;
    private String domain;

    public String getLoginType() {
        return loginType;
    }

    public String getBrowserId() {
        return browserId;
    }

    public long getBuildTime() {
        return buildTime;
    }

    public String getDomain() {
        return domain;
    }
}
