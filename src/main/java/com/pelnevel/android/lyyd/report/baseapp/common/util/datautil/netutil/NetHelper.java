package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 网络请求工具：服务器地址取自清单的 SERVER_URL 配置
 */
public class NetHelper {

    public static String getServerUrl(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("SERVER_URL");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
