package com.pelnevel.android.report.mobile_campus.module.app.util;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用配置：学校代码取自清单的 SCHOOL_CODE 配置
 */
public class AppConfigUtil {

    public static String getSchoolCode() {
        return BaselibarayApplication.getApplication().getMetaData("SCHOOL_CODE");
    }
}
