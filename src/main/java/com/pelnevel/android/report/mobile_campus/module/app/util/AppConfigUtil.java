package com.pelnevel.android.report.mobile_campus.module.app.util;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用配置：取自清单中 application 的 meta-data，如学校代码 SCHOOL_CODE、扫码方式 android_scan_model
 */
public class AppConfigUtil {

    public static String getSchoolCode() {
        return getValue("SCHOOL_CODE");
    }

    public static String getValue(String key) {
        return BaselibarayApplication.getApplication().getMetaData(key);
    }
}
