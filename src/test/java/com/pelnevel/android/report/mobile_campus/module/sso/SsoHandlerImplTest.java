/*
 * Starts the SSO activity with different intents and checks where it sends the user. An empty app
 * id fails with a toast and closes the page. A logged-in user is returned to the calling package
 * with the user id, and a guest is sent to the logged-in launch route. A start without SSO extras
 * falls back to the launch page.
 */
package com.pelnevel.android.report.mobile_campus.module.sso;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.component.auth.sso.handler.SsoManager;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.modules.common.newUi.activity.CustomMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SsoHandlerImplTest {

    @Before
    public void startAsAGuest() {
        // Clearing the session makes every test begin as a guest unless it saves a user itself.
        SessionHolder.user = null;
    }

    /**
     * Builds an SSO request with the given app id and a fixed caller package, which the logged-in
     * case expects the reply to target.
     */
    private static Intent ssoIntent(String appId) {
        return new Intent(RuntimeEnvironment.getApplication(), SsoActivity.class).setAction(SsoManager.ACTION_SSO)
                .putExtra(SsoManager.EXTRA_APP_ID, appId).putExtra(SsoManager.EXTRA_CALLER_PACKAGE, "com.example.microapp");
    }

    @Test
    public void badParametersFailWithMinusTen() {
        SsoActivity activity = Robolectric.buildActivity(SsoActivity.class, ssoIntent("")).setup().get();
        // The toast only appears after the main looper has run its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("参数校验失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoggedInUserReturnsToTheCallingApp() {
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"20230001\"}", UserEntity.class));
        SsoActivity activity = Robolectric.buildActivity(SsoActivity.class, ssoIntent("oa")).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.microapp", started.getPackage());
        // The reply carries the session user's id.
        assertEquals("20230001", started.getStringExtra(SsoManager.EXTRA_USER_ID));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGuestIsSentToTheLoggedInLaunchRoute() {
        SsoActivity activity = Robolectric.buildActivity(SsoActivity.class, ssoIntent("oa")).setup().get();

        // With no session user, the SSO request starts the logged-in launch route instead of
        // replying.
        assertEquals("campus://route" + RouteNames.launchLogined, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anOrdinaryStartFallsBackToTheLaunchPage() {
        SsoActivity activity = Robolectric.buildActivity(SsoActivity.class).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("campus://route" + RouteNames.launchMain, started.getDataString());
        // The launch route resolves to the main activity, and the SSO page closes itself.
        assertEquals(CustomMainActivity.class.getName(), activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertTrue(activity.isFinishing());
    }
}
