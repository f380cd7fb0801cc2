/*
 * Gson writes these public fields under their own names, and SORT is kept as text.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

/**
 * 服务端的主页页签
 */
public class RemoteHomeTabBean {

    public String ID;
    public String NAME;
    public String SORT;
}
