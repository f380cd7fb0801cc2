/*
 * Push counts as enabled whenever the cached pushDisabled flag is not true.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.util.data.cache.push.store;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;

/**
 * 推送开关，默认打开
 */
public class PushUtil {

    public static boolean isPushEnabled() {
        return !CacheUtil.getBoolean("pushDisabled");
    }
}
