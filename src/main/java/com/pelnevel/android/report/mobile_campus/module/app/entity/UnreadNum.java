/*
 * A pair of string fields: an app id and its unread number.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

/**
 * 应用的未读数
 */
public class UnreadNum {

    public String YYID;
    /**
     * The number is held as text.
     */
    public String READ_NUM;
}
