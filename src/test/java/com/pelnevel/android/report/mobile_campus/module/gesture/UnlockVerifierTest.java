/*
 * Calls UnlockVerifier.verify with codes "0" to "3" and counts successes through one callback.
 * Code "0" passes at once and "2" neither passes nor opens a dialog. "1" waits for a fingerprint
 * match, and "3" opens a dialog that accepts only the gesture saved on the setting page. Each test
 * starts from a fresh instance, so the counter begins at zero.
 */
package com.pelnevel.android.report.mobile_campus.module.gesture;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.view.GesturePwdSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static com.pelnevel.android.lyyd.base.widget.GestureDrawer.draw;
import static com.pelnevel.android.lyyd.base.widget.GestureDrawer.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnlockVerifierTest {

    private BaseActivity activity;
    /**
     * Counts onSuccess calls, so a test can prove both that a step passed and that it passed only
     * once.
     */
    private final AtomicInteger passed = new AtomicInteger();
    private final UnlockVerifier.VerifyCallback callback = new UnlockVerifier.VerifyCallback() {
        @Override
        public void onSuccess() {
            passed.incrementAndGet();
        }
    };

    @Before
    public void logIn() {
        Hawk.init(RuntimeEnvironment.getApplication()).build(); // Hawk keeps the previous test's storage otherwise
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"20230001\"}", UserEntity.class));
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void codeZeroPassesAtOnceAndCodeTwoDoesNothing() {
        new UnlockVerifier().verify(activity, "0", callback);
        new UnlockVerifier().verify(activity, "2", callback);

        // A count of one proves code "0" called back before returning and code "2" did not call
        // back at all.
        assertEquals(1, passed.get());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void codeOnePassesWhenTheFingerprintMatches() {
        // The fingerprint shadow reports hardware and one enrolled finger; without both the
        // verifier never succeeds, as the test below shows.
        ShadowFingerprintManager fingerprints = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);

        new UnlockVerifier().verify(activity, "1", callback);
        // A failed match first shows that a wrong finger adds nothing while the verifier keeps
        // listening for the next attempt.
        fingerprints.authenticationFails();
        assertEquals(0, passed.get());
        fingerprints.authenticationSucceeds();
        assertEquals(1, passed.get());
    }

    @Test
    public void codeOneWithoutAFingerprintNeverPasses() {
        // The default shadow has no hardware and no fingerprints, so the callback is never
        // reached.
        new UnlockVerifier().verify(activity, "1", callback);

        assertEquals(0, passed.get());
    }

    @Test
    public void codeThreePassesOnlyWhenTheGestureSavedOnTheSettingPageIsDrawn() {
        // CDJS draws on a 4x4 pad, on the setting page and in the dialog alike
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("SCHOOL_CODE", "CDJS");
        // The gesture is saved through the real setting page for the same logged-in user, so the
        // dialog reads what that page stored.
        GesturePwdSettingActivity setting = Robolectric.buildActivity(GesturePwdSettingActivity.class).setup().get();
        // Idling lets the pad lay out before points are drawn on it.
        shadowOf(Looper.getMainLooper()).idle();
        GesturePwdLayout pad = setting.findViewById(R.id.gplBig);
        // The setting page needs the same pattern twice; indexes 12 to 15 exist only because the
        // pad has 16 points on this school code.
        draw(pad, 12, 13, 14, 15);
        draw(pad, 12, 13, 14, 15);

        new UnlockVerifier().verify(activity, "3", callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's pad lay out before drawing on it.
        shadowOf(Looper.getMainLooper()).idle();
        // A different four-point pattern is refused and leaves the dialog open for another try.
        draw(find(dialog.getWindow().getDecorView()), 0, 1, 2, 5);
        assertEquals(0, passed.get());
        draw(find(dialog.getWindow().getDecorView()), 12, 13, 14, 15);
        assertEquals(1, passed.get());
    }

    @Test
    public void codeThreeWithoutAStoredGestureAsksForOne() {
        new UnlockVerifier().verify(activity, "3", callback);
        // The toast is only shown once the main looper has run its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("还未有手势密码，请前往设置里面设置手势密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, passed.get());
    }
}
