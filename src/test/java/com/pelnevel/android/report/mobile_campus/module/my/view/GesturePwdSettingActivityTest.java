/*
 * Sets a gesture password by drawing on the setting page's pad. A valid pattern drawn twice is
 * stored for the user and the page closes. Too few points, or a second drawing that differs, is
 * refused with an error and nothing stored.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.gesture.GesturePwdStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.pelnevel.android.lyyd.base.widget.GestureDrawer.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GesturePwdSettingActivityTest {

    private GesturePwdSettingActivity activity;
    private GesturePwdLayout pad;

    @Before
    public void open() {
        Hawk.init(RuntimeEnvironment.getApplication()).build(); // Hawk keeps the previous test's storage otherwise
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"20230001\"}", UserEntity.class));
        activity = Robolectric.buildActivity(GesturePwdSettingActivity.class).setup().get();
        // Idling lets the pad lay out so drawn points land on it.
        shadowOf(Looper.getMainLooper()).idle();
        pad = activity.findViewById(R.id.gplBig);
    }

    @Test
    public void aGestureDrawnTwiceIsStoredForTheUserAndFoundAgain() {
        draw(pad, 0, 1, 2, 5);
        // The first valid drawing only asks for a repeat; nothing is stored yet.
        assertEquals("请再次绘制手势密码", ((TextView) activity.findViewById(R.id.tvTip)).getText().toString());
        draw(pad, 0, 1, 2, 5);

        assertTrue(activity.isFinishing());
        // The store returns the points in the order they were drawn.
        assertEquals(Arrays.asList(0, 1, 2, 5), GesturePwdStore.findGesturePwd("20230001").getGesturePwds());
    }

    @Test
    public void tooFewPointsAndAMismatchAreRefused() {
        TextView error = activity.findViewById(R.id.tvErrorTip);
        // Two points are refused because at least four are needed.
        draw(pad, 0, 1);
        assertEquals("至少连接4个点，请重新绘制", error.getText().toString());

        draw(pad, 0, 1, 2, 5);
        // A second drawing that differs from the first is refused.
        draw(pad, 0, 3, 6, 7);
        assertEquals("与上次绘制不一致，请重新绘制", error.getText().toString());
        assertFalse(activity.isFinishing());
        // Null means no gesture was stored for the user.
        assertNull(GesturePwdStore.findGesturePwd("20230001"));
    }
}
