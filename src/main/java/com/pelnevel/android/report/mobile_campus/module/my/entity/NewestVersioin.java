/*
 * Public String fields, read and written directly with no accessors.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

/**
 * 最新版本：更新说明、是否强制更新（1 强制，2 可选）和下载地址
 */
public class NewestVersioin {

    public String msg;
    public String android_force_update;
    public String url;
}
