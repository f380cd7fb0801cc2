package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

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
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.view.ICampusFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the micro-portal page and the campus page inside the home fragment. Each test starts its
 * own backend and user through open().
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWMHFragmentTest {

    /** Items of tab 1: 1-4 the app grid (oa_todo, score, reimburse, card), 6-7 the quick entries (scan, huaweiScan). */
    private static final int SCORE = 2;
    private static final int SCAN = 6;
    private static final int HUAWEI_SCAN = 7;

    private ActivityController<BaseActivity> page;
    private BaseActivity host;
    private CustomMainFragmentV3 main;
    private RecyclerView modules;
    /**
     * Filled by onEvent only while this test is registered on the default EventBus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusBean event) {
        events.add(event.getCode());
    }

    @After
    public void stopListening() {
        // Runs after every test, so a registration from one test does not collect another test's
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Can run twice in one test. Each call restarts the backend and replaces page, host, main and
     * modules.
     */
    private void open(String userId, String schoolId) throws Exception {
        Backend.start();
        SessionHolder.user = null;
        // The ids are pasted into the JSON as is, so they must not hold quotes or backslashes.
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"" + userId + "\",\"schoolId\":\"" + schoolId + "\"}", UserEntity.class));
        page = Robolectric.buildActivity(BaseActivity.class).setup();
        host = page.get();
        main = CustomMainFragmentV3.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        modules = modules(CustomWMHFragment.class);
        modules.layout(0, 0, 1080, 4000);
        // the clock starts again with each test: forget an earlier test's last tap
        Field lastClick = DoubleClickChecker.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE is far in the past yet leaves headroom. Subtracting it from a
        // current millisecond clock stays below Long.MAX_VALUE, while Long.MIN_VALUE itself would
        // wrap negative.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The module list of the home page's micro-portal page of that kind, once it shows its modules. */
    private RecyclerView modules(Class<? extends Fragment> kind) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        Backend.await(() -> {
            for (Fragment tab : main.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(tab) && tab.getView() != null) {
                    list[0] = tab.getView().findViewById(R.id.rvModules);
                }
            }
            return list[0] != null && list[0].getAdapter() != null;
        });
        // Lays the list out again on every call, so holders exist for the positions tapped.
        list[0].layout(0, 0, 1080, 4000);
        return list[0];
    }

    /** Taps the module item that shows the app's name; gives the name of the app that opened. */
    private String tapApp(RecyclerView list, String name) {
        // Advancing the clock one second first keeps consecutive taps apart for the double-click
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The opened app is read from the "appInfo" extra of the started page.
        return ((AppBean) shadowOf(host).getNextStartedActivity().getSerializableExtra("appInfo")).getYYMC();
    }

    private void tap(int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        modules.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void anotherSchoolOpensTheAppAtOnceAndAFastRepeatIsDropped() throws Exception {
        open("20230003", "SCGC");
        tap(SCORE);
        // A second click without the one-second pause is the fast repeat that must be dropped.
        modules.findViewHolderForAdapterPosition(SCORE).itemView.performClick();

        assertEquals("campus://route" + RouteNames.routerLight, shadowOf(host).getNextStartedActivity().getDataString());
        assertNull("a fast repeat is dropped", shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void cdjsOpensTheAppOnlyAfterTheUnlockCheckPasses() throws Exception {
        // Hardware present and one enrolled fingerprint, so a CDJS tap must pass the fingerprint
        // check first.
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        open("20230001", "CDJS");
        tap(SCORE);
        // Once the loading dialog closes, nothing has started yet; the app waits on
        // authentication.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());

        fingerprints.authenticationSucceeds();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("campus://route" + RouteNames.routerLight, started.getDataString());
    }

    @Test
    public void eachModuleKindOfBothPortalPagesOpensTheTappedApp() throws Exception {
        open("20230001", "SCGC");
        for (String app : new String[]{"图书馆", "通知公告", "报修"}) { // widgets, home modules, module display
            assertEquals(app, tapApp(modules, app));
        }
        RecyclerView campus = modules(ICampusFragment.class);
        for (String app : new String[]{"图书馆", "通知公告", "会议", "成绩查询", "通讯录"}) { // and the app grid, quick entries
            assertEquals(app, tapApp(campus, app));
        }
    }

    @Test
    public void theCommonAppsTitleAddsAppsForAUserAndAsksAGuestToLogIn() throws Exception {
        open("20230001", "SCGC");
        modules.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult add = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("campus://route" + RouteNames.routerEditCommonApp, add.intent.getDataString());
        // The host packs the fragment's index into the upper 16 bits of the request code, so only
        // the lower 16 hold the fragment's 110.
        assertEquals(110, add.requestCode & 0xffff); // the fragment's own request code

        // Clearing the in-memory user and saving an empty entity turns the session into a guest.
        SessionHolder.user = null;
        UserSessionManager.saveUser(new UserEntity());
        modules.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aClosedPagesLoadingDialogAndModuleAnswersThrowNothing() throws Exception {
        open("20230001", "CDJS");
        tap(1); // oa_todo: the loading dialog shows while the app is verified
        Dialog loading = ShadowDialog.getLatestDialog();
        // The page is destroyed while its loading dialog is still showing.
        page.pause().stop().destroy();
        // the system takes a closed page's windows away
        loading.getWindow().getWindowManager().removeViewImmediate(loading.getWindow().getDecorView());
        ActivityController<BaseActivity> closing = Robolectric.buildActivity(BaseActivity.class).setup();
        CustomMainFragmentV3 closingMain = CustomMainFragmentV3.newInstance();
        closing.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, closingMain).commitNow();
        while (closingMain.getChildFragmentManager().getFragments().isEmpty()) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // until its portal pages ask for their modules
        }
        closing.pause().stop().destroy(); // and it is closed before they come

        open("20230001", "CDJS");
        tap(1);
        int[] opened = {0}; // by the closed page and by this one
        // Counts started pages until two have arrived; one from the closed page's verification and
        // one from this tap.
        Backend.await(() -> (opened[0] += shadowOf(host).getNextStartedActivity() != null ? 1 : 0) == 2);
    }

    @Test
    public void scanEntriesPostThirtyAndSixtyOnceTheCameraIsGranted() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("20230003", "SCGC");
        // Registering after open() records only the events from the taps below.
        EventBus.getDefault().register(this);

        // Tapped in this order, so the events are expected as 30 then 60.
        tap(SCAN);
        tap(HUAWEI_SCAN);
        assertEquals("[30, 60]", events.toString());
    }
}
