/*
 * Hosts a bare WebView, created in code, as the fragment's whole view, and exposes goBack so the
 * host can step back through its history.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * 应用市场页：网页，返回键退回上一页
 */
public class MarketFragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        return webView;
    }

    public void goBack() {
        // Before onCreateView runs the view is null, and with no history left the call does
        // nothing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
