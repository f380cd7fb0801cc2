/*
 * Opens the device-binding page with a user JSON extra, sends an SMS code through the local
 * backend and then tries a wrong and a right code. A wrong code is refused with nothing bound. The
 * right one saves the session and starts the logged-in launch route, which resolves to
 * CustomMainActivity.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.modules.common.newUi.activity.CustomMainActivity;
import com.pelnevel.android.report.mobile_campus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FingerBindDeviceForCdjsActivityTest {

    /**
     * The bind URL points at the local test backend, and the bind phone is the key under which
     * that backend records the code it sent.
     */
    private static final String USER = "{\"userId\":\"20230001\",\"userName\":\"张晓明\",\"cas_bind_phone\":\"13800000001\","
            + "\"cas_bind_url\":\"http://127.0.0.1:18080/mobileapi/device/bind\",\"ydxy_cas_appid\":\"cas-mobile\",\"ydxy_cas_secret\":\"s3cr3t-cas\"}";

    /**
     * Returns the first dialog view whose text matches, and throws if none does.
     */
    private static View withText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Expects the code field to share a parent with the confirm button and returns the first
     * EditText among its children.
     */
    private static EditText codeField(Dialog dialog) {
        ViewGroup form = (ViewGroup) withText(dialog, "确定").getParent();
        for (int i = 0; ; i++) {
            if (form.getChildAt(i) instanceof EditText) {
                return (EditText) form.getChildAt(i);
            }
        }
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneBindsTheDeviceAndLogsIn() throws Exception {
        BackendServer server = Backend.start();
        // Clearing the session first lets the final check prove that the bind itself saved the
        // user.
        SessionHolder.user = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerBindDeviceForCdjsActivity.class).putExtra("jsonStr", USER);
        FingerBindDeviceForCdjsActivity activity = Robolectric.buildActivity(FingerBindDeviceForCdjsActivity.class, intent).setup().get();
        // The account shown is the userId from the JSON extra.
        assertEquals("20230001", ((TextView) activity.findViewById(R.id.tvAccount)).getText().toString());

        activity.findViewById(R.id.tvBindDevice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog, "发送验证码").performClick();
        // Waits for the send to be confirmed, so the backend has a code stored before any code is
        // tried.
        Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        EditText code = codeField(dialog);
        code.setText("wrong");
        withText(dialog, "确定").performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No device is recorded for the user after the refused code.
        assertNull(server.boundDevice("20230001"));

        // Reads the code the backend sent to the bind phone and enters it.
        code.setText(server.sentCode("13800000001"));
        withText(dialog, "确定").performClick();
        Backend.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("20230001", UserSessionManager.getUser().getUserId());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("campus://route" + RouteNames.launchLogined, started.getDataString());
        // Resolving through the package manager checks that the route maps to the main activity in
        // the manifest.
        assertEquals(CustomMainActivity.class.getName(), activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
}
