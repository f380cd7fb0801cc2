/*
 * init must run after the application object exists. Until then IMAGE_DIR is null.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.constants.setup;

import android.os.Environment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用启动配置：日志标签和拍照图片目录
 */
public class AppSetup {

    public static String LOG_TAG = "移动校园";
    public static String IMAGE_DIR;

    public static void init() {
        // getExternalFilesDir returns null when external storage is unavailable, which makes
        // getAbsolutePath throw here.
        IMAGE_DIR = BaselibarayApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
