/*
 * Checks each of the two reimburse launcher activities. Once created and resumed, each must start
 * an intent whose data is the campus route scheme followed by its own route, and then finish
 * itself.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.app.Activity;
import android.content.Intent;

import com.pelnevel.android.lyyd.base.route.RouteNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReimburseLaunchActivityTest {

    @Test
    public void eachLauncherStartsItsReimburseRouteAndCloses() {
        assertLaunches(Robolectric.buildActivity(ReimburseLaunchActivity.class).setup().get(), RouteNames.reimburseMain);
        assertLaunches(Robolectric.buildActivity(ReimburseLaunchActivityV2.class).setup().get(), RouteNames.reimburseV2Main);
    }

    private static void assertLaunches(Activity launcher, String route) {
        // Takes the first activity start the launcher made during setup.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("campus://route" + route, started.getDataString());
        assertTrue(launcher.isFinishing());
    }
}
