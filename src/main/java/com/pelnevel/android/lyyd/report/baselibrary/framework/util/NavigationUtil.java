/*
 * Opens app pages by route through an implicit view intent, and logs instead of failing when no
 * page matches.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 路由跳转：路由（如 /main/PolymerizationActivity）对应清单里声明了 campus://route 加该路径的页面，
 * 没有页面的路由不做任何跳转
 */
public class NavigationUtil {

    public static final String ROUTE_URI = "campus://route";

    public static void launch(Context context, String route, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ROUTE_URI + route));
        // Limits matching to activities in this app's package.
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.info(NavigationUtil.class, "no page for route " + route);
        }
    }
}
