package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.click.DoubleClickChecker;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomWMHFragmentTest {

    /** Items of tab 1: 1-4 the app grid (oa_todo, score, reimburse, card), 6-7 the quick entries (scan, huaweiScan). */
    private static final int SCORE = 2;
    private static final int SCAN = 6;
    private static final int HUAWEI_SCAN = 7;

    private BaseActivity host;
    private RecyclerView modules;
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusBean event) {
        events.add(event.getCode());
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private void open(String userId, String schoolId) throws Exception {
        Backend.start();
        SessionHolder.user = null;
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"" + userId + "\",\"schoolId\":\"" + schoolId + "\"}", UserEntity.class));
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final CustomMainFragmentV3 main = CustomMainFragmentV3.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        Backend.await(() -> portalModules(main) != null && portalModules(main).getAdapter() != null);
        modules = portalModules(main);
        modules.layout(0, 0, 1080, 4000);
        // the clock starts again with each test: forget an earlier test's last tap
        Field lastClick = DoubleClickChecker.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The module list of the micro-portal page that the home page shows. */
    private static RecyclerView portalModules(CustomMainFragmentV3 main) {
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page instanceof CustomWMHFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.rvModules);
            }
        }
        return null;
    }

    private void tap(int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        modules.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void anotherSchoolOpensTheAppAtOnceAndAFastRepeatIsDropped() throws Exception {
        open("20230003", "SCGC");
        tap(SCORE);
        modules.findViewHolderForAdapterPosition(SCORE).itemView.performClick();

        assertEquals("campus://route" + RouteNames.routerLight, shadowOf(host).getNextStartedActivity().getDataString());
        assertNull("a fast repeat is dropped", shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void cdjsOpensTheAppOnlyAfterTheUnlockCheckPasses() throws Exception {
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        open("20230001", "CDJS");
        tap(SCORE);
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());

        fingerprints.authenticationSucceeds();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("campus://route" + RouteNames.routerLight, started.getDataString());
    }

    @Test
    public void scanEntriesPostThirtyAndSixtyOnceTheCameraIsGranted() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("20230003", "SCGC");
        EventBus.getDefault().register(this);

        tap(SCAN);
        tap(HUAWEI_SCAN);
        assertEquals("[30, 60]", events.toString());
    }
}
