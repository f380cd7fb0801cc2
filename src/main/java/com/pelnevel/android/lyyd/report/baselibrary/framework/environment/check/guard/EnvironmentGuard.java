/*
 * Logs an info message when EnvironmentChecker finds no connected network; when there is a
 * network, check does nothing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.environment.check.guard;

import com.pelnevel.android.lyyd.report.baselibrary.framework.environment.check.EnvironmentChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 运行环境守卫：记录无网络时只在本地完成的操作
 */
public class EnvironmentGuard {

    public static void check() {
        if (!EnvironmentChecker.hasNetwork()) {
            LogUtil.info(EnvironmentGuard.class, "无网络，仅清除本地登录信息");
        }
    }
}
