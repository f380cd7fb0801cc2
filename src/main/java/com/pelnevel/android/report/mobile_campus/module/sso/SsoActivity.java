/*
 * Shows no layout of its own. onCreate passes the launching intent to the application's single
 * sign-on handler with two callbacks. On failure the message is shown as a toast and the page
 * closes. When the handler's request finishes, the main launch route opens and this page closes.
 * Which callback runs depends on the handler.
 */
package com.pelnevel.android.report.mobile_campus.module.sso;

import android.os.Bundle;

import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler.SsoResultCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

/**
 * 接收其它应用的单点登录请求，交给应用的单点登录处理器；不是单点登录请求时进入应用首页
 */
public class SsoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getApplication()).getSsoHandler().handleSSO(this, getIntent(), new SsoResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                YBGToastUtil.show(SsoActivity.this, msg);
                finish();
            }
        }, new NetRequestCallback<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                navigateTo(SsoActivity.this, RouteNames.launchMain, null);
                finish();
            }
        });
    }
}
