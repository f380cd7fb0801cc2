/*
 * Opens the finger-login page through its route with a result JSON and acts on it against the
 * local backend. A fingerprint match on a scan login confirms the scan, submits "1" and closes the
 * page. Cancel submits "0" without a scan confirmation and also closes it. The backend reports
 * each outcome by browser id.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NavigationUtil;
import com.pelnevel.android.report.mobile_campus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import backend.Backend;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FingerLoginActivityTest {

    /**
     * Kept so each test can read what the backend recorded for its browser id.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
    }

    /** Opens the page through its route, as the push socket and the scanner do. */
    private FingerLoginActivity open(String loginType, String browserId) {
        Application application = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The login type selects the flow, and the browser id is the key under which the backend
        // records the confirmation and the result.
        bundle.putString("result", "{\"loginType\":\"" + loginType + "\",\"browserId\":\"" + browserId
                + "\",\"buildTime\":1765584000000,\"domain\":\"http://127.0.0.1:18080\"}");
        NavigationUtil.launch(application, "/main/PolymerizationActivity", bundle);
        Intent intent = shadowOf(application).getNextStartedActivity();
        // Checks that the route path resolves to the finger-login activity before building it.
        assertEquals(FingerLoginActivity.class.getName(), application.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The activity is built from the routed intent, so it reads the bundle exactly as sent.
        return Robolectric.buildActivity(FingerLoginActivity.class, intent).setup().get();
    }

    @Test
    public void aFingerprintConfirmsTheScanLoginThenSubmitsOneAndCloses() throws Exception {
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        final FingerLoginActivity activity = open("scan_qrcode_login", "browser-1");

        activity.findViewById(R.id.tvLogin).performClick();
        // The match is fired after the click, so the login button is what starts listening for the
        // finger.
        fingerprints.authenticationSucceeds();
        // The page finishes only after its requests are done, so waiting for that orders the
        // backend checks after them.
        Backend.await(activity::isFinishing);

        assertEquals("1", server.scanConfirmation("browser-1"));
        assertEquals("1", server.loginResult("browser-1"));
    }

    @Test
    public void cancelSubmitsZeroWithoutAScanConfirmAndCloses() throws Exception {
        // No fingerprint is set up, since cancelling needs none.
        final FingerLoginActivity activity = open("qrcode_login", "browser-2");

        activity.findViewById(R.id.tvCancel).performClick();
        Backend.await(activity::isFinishing);

        assertEquals("0", server.loginResult("browser-2"));
        // Null means the scan was never confirmed for this browser.
        assertNull(server.scanConfirmation("browser-2"));
    }
}
