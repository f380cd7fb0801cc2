package com.pelnevel.android.lyyd.report.modules.common.newUi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        SchoolEntityUtils.save(new com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity());
    }

    private CustomMainActivity open(String userId) {
        if (userId != null) {
            UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"" + userId + "\",\"userType\":\"1\",\"schoolId\":\"CDJS\","
                    + "\"session_key\":\"k1\"}", UserEntity.class));
        }
        ActivityController<CustomMainActivity> controller = Robolectric.buildActivity(CustomMainActivity.class).setup();
        started.add(controller);
        main = controller.get();
        return main;
    }

    private String pages() {
        NoScrollViewPager pager = main.findViewById(R.id.mViewPager);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(i == 0 ? "" : " ").append(pager.getAdapter().getPageTitle(i));
        }
        return titles.toString();
    }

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
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                String target = next.getData() != null ? next.getDataString() : next.getComponent().getClassName();
                found[0] = target.startsWith(prefix) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void scanned(int event, Class<? extends Activity> scanner, String text) {
        EventPoster.post(event, null);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(scanner.getName(), request.intent.getComponent().getClassName());
        shadowOf(main).getNextStartedActivity(); // the scanner, also among the started pages
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    @Test
    public void aGuestGetsTheLauncherWithoutTheContactTabAndIsAskedToLogInForYiban() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = packages.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(CustomMainActivity.class.getName(), packages.resolveActivity(launcher, 0).activityInfo.name);
        open(null);

        assertEquals("main yiban work my", pages());
        assertEquals(View.GONE, main.findViewById(R.id.layoutContact).getVisibility());
        main.findViewById(R.id.layoutYiban).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, ((NoScrollViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());

        main.onNewIntent(new Intent().putExtra("springboard", "jumpToLogin"));
        assertEquals("campus://route" + RouteNames.launchLogin, shadowOf(main).getNextStartedActivity().getDataString());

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
        String pushed = "{\"loginType\":\"scan_qrcode_login\",\"browserId\":\"b9\",\"buildTime\":1,\"domain\":\"http://127.0.0.1:18080\"}";
        server.sendLoginLine("T1002", pushed);
        Intent polymerization = awaitStarted("campus://route/main/PolymerizationActivity");
        assertEquals(pushed, polymerization.getStringExtra("result"));

        assertEquals("1 移动校园", server.privacyReport("T1002"));
        assertEquals("amap-key-from-server", SchoolEntityUtils.getSchoolEntity().getMapKey());
        boolean banner = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            banner |= dialog instanceof BouncedPicturesDialog && dialog.isShowing();
        }
        assertTrue("the banner popup", banner);
    }

    @Test
    public void unreadCountsFromTheServerMarkTheMainAndAppTabsAndTheMessageBadge() throws Exception {
        open("20230001");
        Backend.await(() -> !CacheUtil.getString("HomeDatas").isEmpty());
        main.findViewById(R.id.layoutWork).performClick();
        Backend.await(() -> !CacheUtil.getString("APP_DATAS").isEmpty());

        EventPoster.post(13, null);
        TextView mainTab = main.findViewById(R.id.layoutMain);
        Backend.await(() -> mainTab.getCompoundDrawables()[2] != null);
        assertNotNull(((TextView) main.findViewById(R.id.layoutWork)).getCompoundDrawables()[2]);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Application.NOTIFICATION_SERVICE);
        assertEquals(5, shadowOf(notifications).getAllNotifications().get(0).number);
    }

    @Test
    public void theUpdateDialogShowsOnceADayAndTheUnreadDialogAfterIt() throws Exception {
        open("20230001");
        Backend.await(() -> popup(UpdateDialog.class) != null);
        assertTrue(CacheUtil.getLong("LAST_UPDATE_DIALOG_STAMP") > 0);

        open("20230001");
        Backend.await(() -> popup(UnReadMessageDialog.class) != null);
        assertNull(popup(UpdateDialog.class));
    }

    @Test
    public void scannedCodesTakeTheirBranches() throws Exception {
        open("20230001");
        EventPoster.post(60, null);
        assertEquals(QrCodeScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        scanned(30, ScanBookQRNewActivity.class, "{\"meetingSign\":\"m1\"}");
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("签到成功", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());

        scanned(30, ScanBookQRNewActivity.class, "http://127.0.0.1:18080/notice");
        assertEquals(Intent.ACTION_VIEW, awaitStarted("http://127.0.0.1:18080/notice").getAction());

        scanned(30, ScanBookQRNewActivity.class, "https://open.weixin.qq.com/connect?appid=x");
        AppInfo weixin = (AppInfo) awaitStarted("campus://route" + RouteNames.routerLight).getSerializableExtra("appInfo");
        assertEquals("http://127.0.0.1:18080/mobileapi/html/test?weixin=https%3A%2F%2Fopen.weixin.qq.com%2Fconnect%3Fappid%3Dx", weixin.getURL());

        scanned(30, ScanBookQRNewActivity.class, "ABC123");
        assertEquals("ABC123", awaitStarted(QrCodeScanResultActivity.class.getName()).getStringExtra("QrCodeScanResult"));
    }
}
