package com.pelnevel.android.report.mobile_campus.module.tabset.model;

/**
 * 页签设置的数据模块，主页目前不从这里取数据
 */
public class TabSetModel {
}
