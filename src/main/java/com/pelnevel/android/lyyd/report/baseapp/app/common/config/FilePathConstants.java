package com.pelnevel.android.lyyd.report.baseapp.app.common.config;

import android.os.Environment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 文件路径
 */
public class FilePathConstants {

    /** 下载的文件存放在应用的下载目录 */
    public static String SDCARD_ROOT_PATH = BaselibarayApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}
