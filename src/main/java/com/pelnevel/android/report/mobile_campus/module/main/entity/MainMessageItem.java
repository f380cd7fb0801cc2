/*
 * Holds only a nested banner bean with public picture and URL fields.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

/**
 * 主页消息
 */
public class MainMessageItem {

    /** 弹出的横幅图片和点击打开的地址 */
    public static class DataBannerBean {
        public String pic;
        public String url;
    }
}
