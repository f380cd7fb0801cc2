package com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces;

/**
 * 标记类：其字段名与 JSON 对应，混淆时保留
 */
public interface INotProguard {
}
