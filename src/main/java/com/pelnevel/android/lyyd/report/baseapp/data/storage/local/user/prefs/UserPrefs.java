/*
 * Stores the given user id in the cache under the key lastUserId.
 */
package com.pelnevel.android.lyyd.report.baseapp.data.storage.local.user.prefs;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;

/**
 * 上次登录的用户号
 */
public class UserPrefs {

    public static void saveUserId(String userId) {
        CacheUtil.putString("lastUserId", userId);
    }
}
