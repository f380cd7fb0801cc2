/*
 * Turns a push payload into a bundle and opens the notification-detail route through the
 * navigation helper, using one shared instance.
 */
package com.pelnevel.android.report.mobile_campus.commond.jpush;

import android.content.Context;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NavigationUtil;

/**
 * 打开推送通知的详情页
 */
public class JPushRouteUtil {

    /**
     * The class keeps no state, so one shared instance serves every caller.
     */
    public static final JPushRouteUtil INSTANCE = new JPushRouteUtil();

    public void route(Context context, JPushExtraBean extra) {
        Bundle bundle = new Bundle();
        // The keys differ in case ("title" versus "CONTENT"), and the detail page must read
        // exactly these names.
        bundle.putString("title", extra.TITLE);
        bundle.putString("CONTENT", extra.CONTENT);
        NavigationUtil.launch(context, RouteNames.routerMainNotificationDetail, bundle);
    }
}
