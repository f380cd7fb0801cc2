/*
 * Applies shared settings to a platform WebView: DOM storage, UTF-8 as the default text encoding,
 * a wide viewport fitted to the screen, and compatibility mode for mixed HTTP and HTTPS content.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 的通用设置
 */
public class WebViewUtil {

    public static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
