/*
 * Tests BaseApplication's logout paths, starting from a saved user and a session cookie on the
 * backend's site. After each call the main looper is idled, so posted work runs before the
 * asserts. The asserts check the stored user, login state, cookie, latest toast and the next
 * activity the application started. The flag passed to logout decides whether the login route
 * opens and a toast shows. onSessionInvalid is tested against open activities.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLogoutHandlerTest {

    /**
     * The site the session cookie is set on and later read back from.
     */
    private static final String SITE = "http://127.0.0.1:18080";

    private BaseApplication application;

    @Before
    public void logIn() {
        application = (BaseApplication) RuntimeEnvironment.getApplication();
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"20230001\",\"schoolId\":\"CDJS\"}", UserEntity.class));
        CookieManager.getInstance().setCookie(SITE, "JSESSIONID=abc");
        // Runs the work posted by saving the user, so its toast appears now and can be reset
        // before any logout.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset(); // the start's welcome toast
    }

    @Test
    public void logoutWithMessageClearsTheUserAndCookiesAndStartsTheLoginRoute() {
        application.logout(application, "登录已过期", true);
        shadowOf(Looper.getMainLooper()).idle();

        // Dropping the held user makes the checks below depend on stored state rather than on
        // memory.
        SessionHolder.user = null;
        // getUser still returns an object after logout; only its id is null.
        assertNull(UserSessionManager.getUser().getUserId());
        assertFalse(LifeManagerHelper.isLogin());
        assertNull(CookieManager.getInstance().getCookie(SITE));
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf((Application) application).getNextStartedActivity();
        assertEquals("campus://route" + RouteNames.launchLogin, started.getDataString());
    }

    @Test
    public void anOfflineLogoutShowsTheErrorAndStillLogsOut() {
        // Airplane mode plus no active network makes the device look offline, and an empty message
        // still yields the network error toast.
        Settings.Global.putInt(application.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        application.logout(application, "", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(LifeManagerHelper.isLogin());
        // Logout still completes offline: the user is cleared and the login route opens.
        assertEquals("campus://route" + RouteNames.launchLogin, shadowOf((Application) application).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutWithoutVerifyingTheEnvironmentStartsNothing() {
        // With the flag false, the user is logged out, but no route opens and no toast shows.
        application.logout(application, "登录已过期", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LifeManagerHelper.isLogin());
        assertNull(shadowOf((Application) application).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asyncLogoutClearsTheUserOnAnotherThreadThenStartsTheLoginRoute() throws InterruptedException {
        application.logoutAsync("", true);
        Intent started = null;
        // logoutAsync finishes on another thread, so the loop polls in 20 ms steps, idling the
        // main looper each time. It waits up to about 2 seconds (100 × 20 ms).
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf((Application) application).getNextStartedActivity();
        }
        assertEquals("campus://route" + RouteNames.launchLogin, started.getDataString());
        assertFalse(LifeManagerHelper.isLogin());
    }

    @Test
    public void anInvalidSessionFinishesEveryOpenPage() {
        // Two plain activities are enough. The test expects the application to hold both in its
        // activity stack, and onSessionInvalid must finish them and empty it.
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();

        application.onSessionInvalid();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(application.getActivityStack().isEmpty());
    }
}
