/*
 * Boots the app in a test runner and prints its main screen. It starts the test backend and
 * optionally saves a user whose id comes from the campus.user system property. It then builds
 * CustomMainActivity with the package's launcher intent, waits until the home data is cached, and
 * prints every visible non-empty text in the window.
 */
package com.pelnevel.android.lyyd.report;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.lyyd.report.modules.common.newUi.activity.CustomMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Runs the app the way its users run it here, outside the test suite: the server stand-in, then the Application and
 * the launcher page under Robolectric, printing the texts that the main screen shows. README has the command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Backend.start();
        String user = System.getProperty("campus.user");
        if (user != null) {
            // Only userId is set; without the property the app runs as a guest.
            UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"" + user + "\"}", UserEntity.class));
        }
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        CustomMainActivity main = Robolectric.buildActivity(CustomMainActivity.class, launcher).setup().get();
        // Printing only after the home data lands in the cache makes the output reflect the
        // server's answer rather than the screen before it arrived.
        Backend.await(() -> !CacheUtil.getString("HomeDatas").isEmpty());
        System.out.println("The main screen" + (user == null ? " (guest)" : " of " + user) + " shows:");
        print(main.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view skips its whole subtree, matching what the user sees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children reuse the same indent, so the output is flat rather than nested.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
