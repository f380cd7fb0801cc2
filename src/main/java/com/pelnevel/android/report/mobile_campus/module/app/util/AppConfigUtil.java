/*
 * Reads string settings from the application's manifest meta-data through the shared application
 * object. Every getter goes through getValue, so each call looks the value up again and nothing is
 * cached.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用配置：取自清单中 application 的 meta-data，如学校代码 SCHOOL_CODE、扫码方式 android_scan_model
 */
public class AppConfigUtil {

    public static String getSchoolCode() {
        return getValue("SCHOOL_CODE");
    }

    /** 新平台：启动时从 DialogApi 取对话框参数；旧平台从 AppConfigApi 取最新版本 */
    public static boolean isNewPlatform() {
        // Boolean.parseBoolean gives true only for "true" in any letter case; a missing key (null)
        // or any other text means the old platform.
        return Boolean.parseBoolean(getValue("new_platform"));
    }

    public static String getValue(String key) {
        return BaselibarayApplication.getApplication().getMetaData(key);
    }
}
