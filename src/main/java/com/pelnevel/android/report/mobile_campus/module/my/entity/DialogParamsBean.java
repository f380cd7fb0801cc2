/*
 * Data holder for one startup dialog. It has getters and setters for the type, pop mode, title,
 * content and URL, and a nested Params that is read through a getter only.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

/**
 * 启动时弹出的对话框：类型（updateDialog、unreadDialog、ydxyDialog）、弹出方式（3 强制，"" 和 1 每天一次）、标题、内容、地址和参数
 */
public class DialogParamsBean {

    private String lx;
    private String androidPopType;
    private String androidTitle;
    private String androidContent;
    private String androidUrl;
    /**
     * No setter is declared, so this can be null; callers should check it before reading the
     * unread count.
     */
    private Params params;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getAndroidPopType() {
        return androidPopType;
    }

    public void setAndroidPopType(String androidPopType) {
        this.androidPopType = androidPopType;
    }

    public String getAndroidTitle() {
        return androidTitle;
    }

    public void setAndroidTitle(String androidTitle) {
        this.androidTitle = androidTitle;
    }

    public String getAndroidContent() {
        return androidContent;
    }

    public void setAndroidContent(String androidContent) {
        this.androidContent = androidContent;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {
        /**
         * A primitive int, so it reads 0 when nothing set it.
         */
        private int unreadNum;

        public int getUnreadNum() {
            return unreadNum;
        }
    }
}
