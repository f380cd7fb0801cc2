/*
 * Turns on remote web contents debugging for both the platform WebView and the
 * com.tencent.smtt.sdk WebView, for the whole process.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.init;

import android.webkit.WebView;

/**
 * 网页模块初始化：打开网页调试
 */
public class WebViewInitializer {

    public void init() {
        WebView.setWebContentsDebuggingEnabled(true);
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(true);
    }
}
