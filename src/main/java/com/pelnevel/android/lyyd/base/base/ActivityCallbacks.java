/*
 * Builds lifecycle callbacks that keep ActivityHelper's foreground flag in step with activity
 * resume and pause; no other lifecycle event does anything.
 */
package com.pelnevel.android.lyyd.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 页面生命周期：记下是否有页面在前台
 */
public class ActivityCallbacks {

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityHelper.setActive(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // When one activity opens another, Android pauses the old one before resuming the
                // new one, so the flag ends true; it stays false only while no activity is
                // resumed.
                ActivityHelper.setActive(false);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }
}
