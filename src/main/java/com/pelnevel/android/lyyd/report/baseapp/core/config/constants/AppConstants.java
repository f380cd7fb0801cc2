package com.pelnevel.android.lyyd.report.baseapp.core.config.constants;

/**
 * 应用常量
 */
public class AppConstants {

    /** 调试模式：输出调试日志 */
    public static boolean DEBUG = false;
}
