/*
 * Shows a web app in a JavaScript-enabled WebView built in code, titled and loaded from the entry
 * passed under "appInfo". Also offers a helper that turns a URL into a file name.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 轻应用页：在网页中打开 appInfo 给出的网页应用
 */
public class LightActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        AppInfo appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // Without the extra, the page stays blank and untitled rather than failing.
        if (appInfo != null) {
            setTitle(appInfo.getYYMC());
            webView.loadUrl(appInfo.getURL());
        }
    }

    /** 网址路径的最后一段，去掉参数 */
    public static String getFileNameFromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "download" : name;
    }
}
