package com.pelnevel.android.lyyd.report.modules.common.newUi.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.UnReadMessageDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.UpdateDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanResultActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.commond.widget.BouncedPicturesDialog;
import com.pelnevel.android.report.mobile_campus.module.main.view.NoScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh backend and no in-memory user. Every main screen a test opens is closed
 * afterwards, so none carries into the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMainActivityTest {

    private BackendServer server;
    private CustomMainActivity main;
    private final List<ActivityController<CustomMainActivity>> started = new ArrayList<>();

    /** Closes each main screen: no later test hears its events or its socket. */
    @After
    public void closeTheMainScreens() {
        for (ActivityController<CustomMainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        SessionHolder.user = null;
        // Stores an empty school entity, so school settings such as the map key must come from
        // this test's own start.
        SchoolEntityUtils.save(new com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity());
    }

    private CustomMainActivity open(String userId) {
        if (userId != null) {
            UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"" + userId + "\",\"userType\":\"1\",\"schoolId\":\"CDJS\","
                    + "\"session_key\":\"k1\"}", UserEntity.class));
        }
        // setup() takes the activity through create, start and resume before the test touches it.
        ActivityController<CustomMainActivity> controller = Robolectric.buildActivity(CustomMainActivity.class).setup();
        started.add(controller);
        main = controller.get();
        return main;
    }

    /**
     * Joins the pager titles with single spaces and no leading space, e.g. "main yiban work my"
     * for four pages.
     */
    private String pages() {
        NoScrollViewPager pager = main.findViewById(R.id.mViewPager);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(i == 0 ? "" : " ").append(pager.getAdapter().getPageTitle(i));
        }
        return titles.toString();
    }

    /**
     * Looks only at the direct children of the decor view, where these popups are added as views.
     * Gives the first match, or null if none is attached.
     */
    private <T extends View> T popup(Class<T> type) {
        ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            if (type.isInstance(window.getChildAt(i))) {
                return type.cast(window.getChildAt(i));
            }
        }
        return null;
    }

    /** Waits for a started page whose address or class starts with the text, passing over the others. */
    private Intent awaitStarted(String prefix) throws Exception {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            // Drains started pages until one matches. Pages that do not match are consumed and are
            // not seen again.
            for (Intent next; found[0] == null && (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                // Pages opened by address are matched on their data string, explicit ones on their
                // class name.
                String target = next.getData() != null ? next.getDataString() : next.getComponent().getClassName();
                // Setting null on a miss keeps the loop reading the next started page.
                found[0] = target.startsWith(prefix) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Posts the event, checks that the expected scanner was started for a result, then returns the
     * text under "result" as that scanner's answer.
     */
    private void scanned(int event, Class<? extends Activity> scanner, String text) {
        EventPoster.post(event, null);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(scanner.getName(), request.intent.getComponent().getClassName());
        shadowOf(main).getNextStartedActivity(); // the scanner, also among the started pages
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    /** Waits for a started light app and gives the app it opens. */
    private AppInfo awaitLightApp() throws Exception {
        return (AppInfo) awaitStarted("campus://route" + RouteNames.routerLight).getSerializableExtra("appInfo");
    }

    /** Waits for a new tip dialog and gives its message. */
    private String awaitTip() throws Exception {
        // Remembers the current latest dialog, so only a newer one counts. A tip with the same
        // message as the last one is still detected.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aGuestGetsTheLauncherWithoutTheContactTabAndIsAskedToLogInForYiban() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = packages.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent must resolve to this activity.
        assertEquals(CustomMainActivity.class.getName(), packages.resolveActivity(launcher, 0).activityInfo.name);
        open(null);

        assertEquals("main yiban work my", pages());
        assertEquals(View.GONE, main.findViewById(R.id.layoutContact).getVisibility());
        main.findViewById(R.id.layoutYiban).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A guest's Yiban tap only shows the login dialog; the pager stays on page 0.
        assertEquals(0, ((NoScrollViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());

        main.onNewIntent(new Intent().putExtra("springboard", "jumpToLogin"));
        assertEquals("campus://route" + RouteNames.launchLogin, shadowOf(main).getNextStartedActivity().getDataString());
        for (String title : new String[]{"选课提醒", "停电通知"}) { // each push opens its own detail
            JPushExtraBean push = new JPushExtraBean();
            push.TITLE = title;
            main.onNewIntent(new Intent().putExtra("springboard", "switchToApp").putExtra("jpush_extra", push));
            assertEquals(title, awaitStarted("campus://route" + RouteNames.routerMainNotificationDetail).getStringExtra("title"));
        }

        // Back shows the exit confirmation instead of leaving at once.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotNull("the exit dialog", popup(ConfirmDialog.class));
    }

    @Test
    public void aUserStartsWithEveryTabTheSwitchTheSocketTheMapKeyAndTheBanner() throws Exception {
        open("T1002");
        assertEquals("main yiban work contact my", pages());
        main.findViewById(R.id.layoutWork).performClick();
        assertEquals(2, ((NoScrollViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.layoutWork).isSelected());

        // the system switch (event 5) connects the login-push socket, which answers the greeting with the user
        Backend.await(() -> server.loginSocketConnected("T1002"));
        // The domain points at the local backend, and the whole line is expected unchanged as the
        // "result" extra.
        String pushed = "{\"loginType\":\"scan_qrcode_login\",\"browserId\":\"b9\",\"buildTime\":1,\"domain\":\"http://127.0.0.1:18080\"}";
        server.sendLoginLine("T1002", pushed);
        Intent polymerization = awaitStarted("campus://route/main/PolymerizationActivity");
        assertEquals(pushed, polymerization.getStringExtra("result"));

        assertEquals("1 移动校园", server.privacyReport("T1002"));
        assertEquals("amap-key-from-server", SchoolEntityUtils.getSchoolEntity().getMapKey());
        Dialog banner = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last BouncedPicturesDialog that is still showing. banner stays null if
            // none is.
            banner = dialog instanceof BouncedPicturesDialog && dialog.isShowing() ? dialog : banner;
        }
        // The first child of the content view holds the pictures; the first picture is tapped.
        ViewGroup pictures = (ViewGroup) ((ViewGroup) banner.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        pictures.getChildAt(0).performClick();
        AppInfo opened = awaitLightApp();
        assertEquals("http://127.0.0.1:18080/mobileapi/html/test", opened.getURL());

        open("T1002"); // the next start shows the school's logo from the server
        ImageView logo = main.findViewById(R.id.img_logo1);
        Backend.await(() -> logo.getDrawable() != null);
    }

    @Test
    public void unreadCountsFromTheServerMarkTheMainAndAppTabsAndTheMessageBadge() throws Exception {
        open("20230001");
        // Both caches are awaited before event 13 is posted.
        Backend.await(() -> !CacheUtil.getString("HomeDatas").isEmpty());
        main.findViewById(R.id.layoutWork).performClick();
        Backend.await(() -> !CacheUtil.getString("APP_DATAS").isEmpty());

        EventPoster.post(13, null);
        TextView mainTab = main.findViewById(R.id.layoutMain);
        // Index 2 of getCompoundDrawables is the right-hand drawable (left, top, right, bottom).
        Backend.await(() -> mainTab.getCompoundDrawables()[2] != null);
        assertNotNull(((TextView) main.findViewById(R.id.layoutWork)).getCompoundDrawables()[2]);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Application.NOTIFICATION_SERVICE);
        // The first notification carries the badge number, here 5.
        assertEquals(5, shadowOf(notifications).getAllNotifications().get(0).number);

        ((BaseApplication) main.getApplication()).logout(main, "", false);
        assertTrue("logout takes the badge down", shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theUpdateDialogShowsOnceADayAndTheUnreadDialogAfterIt() throws Exception {
        open("20230001");
        Backend.await(() -> popup(UpdateDialog.class) != null);
        // The stamp is written when the update dialog shows. The second open below finds it and
        // shows the unread dialog in place of the update dialog.
        assertTrue(CacheUtil.getLong("LAST_UPDATE_DIALOG_STAMP") > 0);

        open("20230001");
        Backend.await(() -> popup(UnReadMessageDialog.class) != null);
        assertNull(popup(UpdateDialog.class));
    }

    @Test
    public void scannedCodesTakeTheirBranches() throws Exception {
        open("20230001");
        // Event 60 starts the plain scanner as an ordinary start, not for a result.
        EventPoster.post(60, null);
        assertEquals(QrCodeScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        scanned(30, ScanBookQRNewActivity.class, "{\"meetingSign\":\"m1\"}");
        assertEquals("签到成功：教学工作例会", awaitTip());
        // The same meeting code a second time gives a toast instead of a tip.
        scanned(30, ScanBookQRNewActivity.class, "{\"meetingSign\":\"m1\"}");
        Backend.await(() -> "您已签到".equals(ShadowToast.getTextOfLatestToast()));

        scanned(30, ScanBookQRNewActivity.class, "{\"common_fixedClock\":\"east_gate\"}");
        AppInfo clock = awaitLightApp();
        assertEquals("http://127.0.0.1:18080/mobileapi/html/test?clock=east_gate", clock.getURL());

        // Permissions and a last known location are set before the report scan. Their values come
        // back as lng=104.06 and lat=30.67 in the URL.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location("network");
        here.setLongitude(104.06);
        here.setLatitude(30.67);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("network", here);
        scanned(30, ScanBookQRNewActivity.class, "{\"type\":\"report\",\"app_id\":\"health\"}");
        AppInfo report = awaitLightApp();
        assertEquals("http://127.0.0.1:18080/mobileapi/html/test?report=daily_health&lng=104.06&lat=30.67", report.getURL());

        // the unified scan route: type 1 a light app with its name, 2 the browser, 3 the code shown, 4 a message
        scanned(30, ScanBookQRNewActivity.class, "http://127.0.0.1:18080/mobileapi/html/test");
        assertEquals("校园网页", awaitLightApp().getYYMC());
        scanned(30, ScanBookQRNewActivity.class, "BOOK-0001");
        assertEquals("这是图书馆的图书条码，请在图书馆借还机上扫描", awaitTip());
        scanned(30, ScanBookQRNewActivity.class, "http://127.0.0.1:18080/notice");
        assertEquals(Intent.ACTION_VIEW, awaitStarted("http://127.0.0.1:18080/notice").getAction());

        scanned(30, ScanBookQRNewActivity.class, "https://open.weixin.qq.com/connect?appid=x");
        AppInfo weixin = awaitLightApp();
        // The scanned address is percent-encoded into the weixin parameter: ":" becomes %3A, "/"
        // %2F, "?" %3F and "=" %3D.
        assertEquals("http://127.0.0.1:18080/mobileapi/html/test?weixin=https%3A%2F%2Fopen.weixin.qq.com%2Fconnect%3Fappid%3Dx", weixin.getURL());

        // Text that takes no other branch is handed to the result page unchanged.
        scanned(30, ScanBookQRNewActivity.class, "ABC123");
        assertEquals("ABC123", awaitStarted(QrCodeScanResultActivity.class.getName()).getStringExtra("QrCodeScanResult"));
    }
}
