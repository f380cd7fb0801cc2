/*
 * Holds one process-wide directory path for captured photos, set and read through static methods.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils;

/**
 * 拍照：照片存放的目录
 */
public class ImageCaptureManager {

    /**
     * Static and null until setImageDir runs; every caller shares the same value.
     */
    private static String imageDir;

    public static String getImageDir() {
        return imageDir;
    }

    public static void setImageDir(String dir) {
        imageDir = dir;
    }
}
