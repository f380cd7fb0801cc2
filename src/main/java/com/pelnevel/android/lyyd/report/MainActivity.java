/*
 * Hosts a single WebView that loads the server's test page with JavaScript enabled, and answers
 * requests for one fixed jQuery CDN address with the bundled index.js asset instead of fetching it
 * over the network.
 */
package com.pelnevel.android.lyyd.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WebViewUtil;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;

import java.io.IOException;

public class MainActivity extends Activity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = (WebView) findViewById(R.id.wv1);
        WebSettings webSettings = webView.getSettings();
        // 设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置可以直接打开窗口,如window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebViewUtil.setup(webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false); //滚动条
        // A null return from shouldInterceptRequest lets the WebView fetch the URL itself; a
        // non-null response is served in its place.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                // shouldInterceptRequest(WebView, String) exists from API 11 on, so older devices
                // fall through to the null return and load every URL normally.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// 如果sdk版本不低于honeycomb
                    response = super.shouldInterceptRequest(view, url);
                    // contains() matches the CDN address anywhere in the URL, so the same address
                    // with a query string appended is also replaced by assets/index.js.
                    if (url.contains("http://cdn.bootcss.com/jquery/1.11.2/jquery.min.js")) {// 请求jQuery CDN时改用本地脚本
                        try {
                            response = new WebResourceResponse("text/javascript",// 文本类型
                                    "UTF-8",// 文本的编码
                                    getAssets().open("index.js"));// 替换的文本对象
                        } catch (IOException e) {
                            // If the asset cannot be opened, response keeps the superclass result,
                            // so the CDN request proceeds as it would without interception.
                            e.printStackTrace();
                        }
                        return response;
                    }
                }
                return response;
            }
        });
        webView.loadUrl(NetHelper.getServerUrl(this) + "/mobileapi/html/test");
    }

    public void tiaozhuanToSecond(View view) {
    }
}
