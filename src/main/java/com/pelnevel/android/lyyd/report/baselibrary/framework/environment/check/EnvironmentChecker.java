/*
 * Static checks on the device environment, read through the application instance, so they need
 * BaselibarayApplication.onCreate to have run.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.environment.check;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

/**
 * 运行环境检查：飞行模式与网络
 */
public class EnvironmentChecker {

    public static boolean isOffline() {
        // True when the airplane-mode setting is nonzero; a missing setting defaults to 0 and
        // counts as not offline.
        return Settings.Global.getInt(BaselibarayApplication.getApplication().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean hasNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaselibarayApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as no network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showError() {
        YBGToastUtil.show(BaselibarayApplication.getApplication(), "网络不可用，请检查网络设置");
    }
}
