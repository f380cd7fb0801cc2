package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.os.Bundle;

import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 打开应用：本地应用（类型 1）按其路由打开，网页应用在轻应用页中打开
 */
public class AppJumpUtil {

    public static void openApp(BaseActivity activity, AppBean appBean) {
        if ("1".equals(appBean.getLX())) {
            activity.navigateTo(activity, appBean.getURL(), null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appBean);
            activity.navigateTo(activity, RouteNames.routerLight, bundle);
        }
    }
}
