package com.pelnevel.android.report.mobile_campus.module.work.model;

/**
 * 工作页的数据模块，工作页目前不从这里取数据
 */
public class MobileCampusModule {
}
