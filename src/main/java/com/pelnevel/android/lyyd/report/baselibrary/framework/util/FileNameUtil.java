/*
 * Replaces path separators, reserved characters and control characters with underscores and then
 * trims, so "a/b:c.txt" becomes "a_b_c.txt"; null or blank names become "download".
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.TextUtils;

/**
 * 文件名：去掉文件名中不能出现的字符，使它在目录中只指一个文件
 */
public class FileNameUtil {

    public static String getUniqueFileName(String dir, String name) {
        String fileName = name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_").trim();
        return TextUtils.isEmpty(fileName) ? "download" : fileName;
    }
}
