package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.content.pm.PackageManager;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用配置：学校代码取自清单的 SCHOOL_CODE 配置
 */
public class AppConfigUtil {

    public static String getSchoolCode() {
        BaselibarayApplication application = BaselibarayApplication.getApplication();
        try {
            return application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("SCHOOL_CODE");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
