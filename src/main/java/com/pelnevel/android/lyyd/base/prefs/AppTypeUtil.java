package com.pelnevel.android.lyyd.base.prefs;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;

import java.util.Arrays;

/**
 * 应用类型
 */
public class AppTypeUtil {

    /** 应用是否在需要绑定手机的应用列表（逗号分隔的应用号）中 */
    public static boolean containsApp(String yyid) {
        String apps = GlobalParamInfo.getInstance().getBindPhoneAppList();
        return !TextUtils.isEmpty(apps) && Arrays.asList(apps.replace(" ", "").split(",")).contains(yyid);
    }
}
