/*
 * Drives StartupInitializer.initAfterLogin for users with different ids and user types against the
 * local backend. Each test waits for the global switches and any page launch it expects, then
 * checks the redirect to the bind-phone page, its extras and the meeting permission.
 */
package com.pelnevel.android.report.mobile_campus.module.gesture;

import android.content.Intent;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupInitializerTest {

    private BaseActivity page;

    /**
     * Global param state is cleared before each test, so switches or lists left by an earlier test
     * cannot satisfy the waits below early.
     */
    @Before
    public void openAPage() throws Exception {
        Backend.start();
        GlobalParamInfo.getInstance().clearAllState();
        page = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Builds the session user from JSON holding only the id and the user type.
     */
    private static void logIn(String userId, String userType) {
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"" + userId + "\",\"userType\":\"" + userType + "\"}", UserEntity.class));
    }

    @Test
    public void aUserWhoMustBindAPhoneIsSentToTheBindPhonePage() throws Exception {
        logIn("20230001", "1");
        StartupInitializer.initAfterLogin();
        // The system switch and the redirect can arrive separately, so the wait needs both before
        // any assertion runs.
        Backend.await(() -> GlobalParamInfo.getInstance().getSystemSwitch() != null
                && shadowOf(page).peekNextStartedActivity() != null);

        assertEquals("18081", GlobalParamInfo.getInstance().getSystemSwitch().mina_port.mina_port);
        assertFalse(GlobalParamInfo.getInstance().isCanCreateMeeting());
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("campus://route" + RouteNames.routerMyBindPhoneMain, started.getDataString());
        // State "1" belongs to a user who must bind a phone, and the redirect asks for SMS
        // verification with no phone bound yet.
        assertEquals("1", started.getStringExtra("bindPhoneState"));
        assertTrue(started.getBooleanExtra("needSmsVertify", false));
        assertFalse(started.getBooleanExtra("hasBindPhone", true));
    }

    @Test
    public void aUserWhoseBindPhoneAppIsListedIsSentToTheBindPhonePageOnEveryStart() throws Exception {
        logIn("20230003", "1");
        StartupInitializer.initAfterLogin();
        Backend.await(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("campus://route" + RouteNames.routerMyBindPhoneMain, started.getDataString());
        // This user is redirected with state "2" rather than "1".
        assertEquals("2", started.getStringExtra("bindPhoneState"));
    }

    @Test
    public void aUserWithABoundPhoneStaysAndATeacherMayCreateMeetings() throws Exception {
        logIn("T1002", "2");
        StartupInitializer.initAfterLogin();
        // Waits until the switches are loaded and meeting creation has been granted to the user of
        // type "2".
        Backend.await(() -> GlobalParamInfo.getInstance().getSystemSwitch() != null && GlobalParamInfo.getInstance().isCanCreateMeeting());
        // The bind-phone list is awaited too, so the check below runs only after the redirect
        // decision could have been made.
        Backend.await(() -> GlobalParamInfo.getInstance().getBindPhoneAppList() != null);

        // Null means no activity launch was queued, so this user stays on the page.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
