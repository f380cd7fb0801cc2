/*
 * Shares one eagerly created instance. Its encrypt passes the text to CryptoUtil together with the
 * session's secret key, fetched again on each call.
 */
package com.pelnevel.android.report.mobile_campus.module.core;

import com.pelnevel.android.lyyd.report.baseapp.core.util.common.CryptoUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;

/**
 * 用当前用户的密钥加密
 */
public class CryptoHelper {

    private static final CryptoHelper INSTANCE = new CryptoHelper();

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    public String encrypt(String data) throws Exception {
        // Errors from the key lookup or the cipher are not caught here; they reach the caller as
        // the declared Exception.
        return CryptoUtil.encrypt(data, UserSessionManager.getSecretKey(null, false));
    }
}
