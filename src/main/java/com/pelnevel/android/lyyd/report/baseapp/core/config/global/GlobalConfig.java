package com.pelnevel.android.lyyd.report.baseapp.core.config.global;

/**
 * 全局开关
 */
public class GlobalConfig {

    /** 新版主页：主页顶部校徽是否按主题显示由学校信息决定 */
    public static boolean newHomeEnabled = true;
}
