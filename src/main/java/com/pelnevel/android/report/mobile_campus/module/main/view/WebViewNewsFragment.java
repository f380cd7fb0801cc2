/*
 * Shows one app's web address full screen. newInstance packs the app info as JSON and a showTitle
 * flag into the arguments. onCreateView builds a WebView in code, parses that JSON into AppInfo
 * with Gson, and loads its URL.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.tencent.smtt.sdk.WebView;

/**
 * 新闻页：网页中打开新闻应用的地址
 */
public class WebViewNewsFragment extends Fragment {

    public static WebViewNewsFragment newInstance(String appInfoJson, boolean showTitle) {
        WebViewNewsFragment fragment = new WebViewNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appInfo", appInfoJson);
        bundle.putBoolean("showTitle", showTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // getArguments() is set only by newInstance. Gson gives null for a null or empty JSON
        // string, and the check below covers that case.
        AppInfo appInfo = new Gson().fromJson(getArguments().getString("appInfo"), AppInfo.class);
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getURL())) {
            webView.loadUrl(appInfo.getURL());
        }
        return webView;
    }
}
