/*
 * Reads and writes strings in the private "app_type" preferences file and checks an app id against
 * the bind-phone list in GlobalParamInfo.
 */
package com.pelnevel.android.lyyd.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.util.Arrays;

/**
 * 应用类型与主页页签的本地设置
 */
public class AppTypeUtil {

    private static SharedPreferences preferences() {
        return BaselibarayApplication.getApplication().getSharedPreferences("app_type", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key yields an empty string, never null.
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** 应用是否在需要绑定手机的应用列表（逗号分隔的应用号）中 */
    public static boolean containsApp(String yyid) {
        String apps = GlobalParamInfo.getInstance().getBindPhoneAppList();
        // Spaces are removed before splitting: with the list "101, 102", containsApp("102") is
        // true, and an empty or null list gives false.
        return !TextUtils.isEmpty(apps) && Arrays.asList(apps.replace(" ", "").split(",")).contains(yyid);
    }
}
