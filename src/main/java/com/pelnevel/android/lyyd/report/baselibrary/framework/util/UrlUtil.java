package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Patterns;

/**
 * 网址校验
 */
public class UrlUtil {

    public static boolean isValidUrl(String url) {
        // Needs an http or https scheme and a full pattern match; null gives false, and a bare
        // host fails.
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && Patterns.WEB_URL.matcher(url).matches();
    }
}
