/*
 * Keeps a static handle to the running application and a stack of live activities, which other
 * helpers reach through getApplication. onCreate sets the handle and registers lifecycle callbacks
 * that push each created activity and remove it when it is destroyed, so the stack follows
 * creation order, not visibility. getTopActivity returns the most recently created live activity,
 * and finishAllActivities finishes every one and empties the stack.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 基础库的 Application：保存应用实例和打开着的页面栈
 */
public class BaselibarayApplication extends Application {

    /**
     * Null until onCreate runs, so callers reached before that get null.
     */
    private static BaselibarayApplication application;

    private final Stack<Activity> activityStack = new Stack<>();

    public static BaselibarayApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.push(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** 清单中 application 的 meta-data 配置 */
    public String getMetaData(String key) {
        try {
            // A missing key gives null; any other value type, such as an integer, is returned
            // through toString.
            Object value = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    public void finishAllActivities() {
        // Loops over a copy so that removals by the destroy callback cannot disturb the loop;
        // clear then drops entries whose onDestroy has not arrived yet.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
