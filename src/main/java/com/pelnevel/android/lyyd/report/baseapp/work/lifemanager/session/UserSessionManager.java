/*
 * Loads the user from the cache into SessionHolder on first use and returns that same object
 * afterwards. saveUser updates memory and cache together, so later getUser calls see the saved
 * user without reading the cache again.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;

/**
 * 当前用户：保存在本地缓存中，重启后仍在；未登录时是一个空用户
 */
public class UserSessionManager {

    private static final String KEY_USER = "user";

    public static UserEntity getUser() {
        if (SessionHolder.user == null) {
            UserEntity user = new Gson().fromJson(CacheUtil.getString(KEY_USER), UserEntity.class);
            // An absent or empty cache entry gives an empty UserEntity with all fields null, so
            // callers never get a null user.
            SessionHolder.user = user != null ? user : new UserEntity();
        }
        return SessionHolder.user;
    }

    /** 登录账号（用户号） */
    public static String getAccountName() {
        return getUser().getUserId();
    }

    /** 加密用的密钥：用户的会话密钥，有 salt 时接在后面；upperCase 时转为大写 */
    public static String getSecretKey(String salt, boolean upperCase) {
        // Example: session key k1 with salt ab gives k1ab, or K1AB when upperCase is set. A null
        // salt adds nothing.
        String key = getUser().getSession_key() + (salt == null ? "" : salt);
        return upperCase ? key.toUpperCase() : key;
    }

    public static void saveUser(UserEntity user) {
        SessionHolder.user = user;
        CacheUtil.putString(KEY_USER, new Gson().toJson(user));
    }
}
