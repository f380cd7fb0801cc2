/*
 * Sends an app entry either to a local route or to the light-app web page. openUrl and openScanApp
 * build a throwaway AppBean of type "2" and pass it to openApp, which makes the navigation choice.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.os.Bundle;

import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 打开应用：本地应用（类型 1）按其路由打开，网页应用在轻应用页中打开
 */
public class AppJumpUtil {

    /** 在轻应用页中打开网页 */
    public static void openUrl(BaseActivity activity, String title, String url) {
        AppBean appBean = new AppBean();
        appBean.setYYID("");
        appBean.setYYMC(title);
        // Any type other than "1" takes the light-app branch in openApp, so "2" sends this URL to
        // the web page.
        appBean.setLX("2");
        appBean.setURL(url);
        openApp(activity, appBean);
    }

    /** 打开扫码得到的网页应用 */
    public static void openScanApp(BaseActivity activity, String title, String url) {
        openUrl(activity, title, url);
    }

    public static void openApp(BaseActivity activity, AppBean appBean) {
        if ("1".equals(appBean.getLX())) {
            // For type "1" the URL field holds a route name, which goes straight to navigateTo
            // with no extras.
            activity.navigateTo(activity, appBean.getURL(), null);
        } else {
            Bundle bundle = new Bundle();
            // The bean travels as a Serializable extra under "appInfo", the same key LightActivity
            // reads its entry from.
            bundle.putSerializable("appInfo", appBean);
            activity.navigateTo(activity, RouteNames.routerLight, bundle);
        }
    }
}
