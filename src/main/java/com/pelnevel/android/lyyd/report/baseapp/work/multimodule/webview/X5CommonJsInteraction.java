/*
 * Stores the X5 WebView passed in and declares no methods of its own.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页脚本接口 ybginterface，网页通过它与应用交互
 */
public class X5CommonJsInteraction {

    private final WebView webView;

    public X5CommonJsInteraction(WebView webView) {
        this.webView = webView;
    }
}
