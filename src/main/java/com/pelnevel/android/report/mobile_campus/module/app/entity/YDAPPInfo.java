/*
 * One group of apps as parsed from the server. The app-hall fragment compares TYPE with "0" and
 * the show flag with "1" to decide whether the group's apps appear.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import java.util.List;

/**
 * 一组应用：分组类型、是否显示常用应用、组内应用
 */
public class YDAPPInfo {

    public String TYPE;
    public List<AppBean> DATA;
    /**
     * This is kept private and read through its getter.
     */
    private String ISSHOWCOMMONAPP;

    public String getISSHOWCOMMONAPP() {
        return ISSHOWCOMMONAPP;
    }
}
