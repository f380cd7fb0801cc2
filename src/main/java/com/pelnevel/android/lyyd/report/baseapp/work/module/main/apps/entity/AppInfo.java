/*
 * Serializable, so an instance can be put into an Intent or Bundle as a Serializable extra.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity;

import java.io.Serializable;

/**
 * 应用：应用号、名称、类型（1 本地页面，URL 是路由；其它是网页，URL 是地址）和地址
 */
public class AppInfo implements Serializable {

    /**
     * There is no constructor, so every field stays null until its setter runs or a parser fills
     * it.
     */
    private String YYID;
    private String YYMC;
    private String LX;
    private String URL;

    public String getYYID() {
        return YYID;
    }

    public void setYYID(String YYID) {
        this.YYID = YYID;
    }

    public String getYYMC() {
        return YYMC;
    }

    public void setYYMC(String YYMC) {
        this.YYMC = YYMC;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
