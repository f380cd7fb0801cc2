/*
 * Logs at debug level whether camera and fine location are currently granted, one line per
 * permission, without requesting anything; this needs the application instance to exist.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugLogUtil;

/**
 * 调试时记下扫码和定位权限的授予情况
 */
public class PermissionUtil {

    public static void init() {
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}) {
            // Produces lines such as "android.permission.CAMERA = true".
            boolean granted = ContextCompat.checkSelfPermission(BaselibarayApplication.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
            DebugLogUtil.log("权限", permission + " = " + granted);
        }
    }
}
