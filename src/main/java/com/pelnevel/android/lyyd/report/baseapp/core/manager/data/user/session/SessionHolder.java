/*
 * Static slot for the current user. UserSessionManager fills it lazily and replaces it in
 * saveUser.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * 内存中的当前用户，为 null 时从本地缓存重新读取
 */
public class SessionHolder {

    public static UserEntity user;
}
