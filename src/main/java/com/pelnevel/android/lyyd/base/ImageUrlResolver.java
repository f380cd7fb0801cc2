/*
 * Turns a relative image path into a full address on the server from NetHelper.getServerUrl,
 * leaving empty values and anything starting with http unchanged.
 */
package com.pelnevel.android.lyyd.base;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 图片地址：服务器上的相对路径补全为完整地址
 */
public class ImageUrlResolver {

    public static String resolve(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // A slash is added only when missing, so "img/a.png" and "/img/a.png" both become
        // SERVER_URL + "/img/a.png".
        return NetHelper.getServerUrl(BaselibarayApplication.getApplication()) + (url.startsWith("/") ? "" : "/") + url;
    }
}
