/*
 * Receives an integer failure code and a message from SSO handling.
 */
package com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler;

/**
 * 单点登录失败时的回调
 */
public interface SsoResultCallback {

    void onFailure(int code, String msg);
}
