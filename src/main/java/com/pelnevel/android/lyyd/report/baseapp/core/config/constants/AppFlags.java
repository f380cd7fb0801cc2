/*
 * Static switches read at runtime. Every field except WELCOME_MESSAGE is non-final, so startup
 * code can reassign it before it is read.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.constants;

/**
 * 应用开关
 */
public class AppFlags {

    /** 应用第一次启动时的欢迎提示 */
    public static final String WELCOME_MESSAGE = "欢迎使用移动校园";
    /** 网页调试 */
    public static boolean DEBUG_WEBVIEW = false;
    /** 地图 key 用学校信息中的，不从服务端取 */
    public static boolean USE_LOCAL_MAP_KEY = false;
    /** 主界面默认页签：登录后为主页，游客为主页 */
    public static String DEFAULT_TAB_LOGIN = "0";
    public static String DEFAULT_TAB_GUEST = "0";
}
