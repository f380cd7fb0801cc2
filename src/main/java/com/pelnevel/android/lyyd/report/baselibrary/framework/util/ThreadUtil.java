/*
 * Runs tasks on a shared cached pool that reuses idle threads and creates new ones when none are
 * free.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程工具
 */
public class ThreadUtil {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runAsync(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
