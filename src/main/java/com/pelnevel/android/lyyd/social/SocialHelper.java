/*
 * Clears the private "social" preferences file.
 */
package com.pelnevel.android.lyyd.social;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 社交账号绑定信息，登出时清除
 */
public class SocialHelper {

    public static void clear() {
        // apply() writes to disk in the background, but in-memory reads of this file see the
        // cleared state at once.
        BaselibarayApplication.getApplication().getSharedPreferences("social", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
