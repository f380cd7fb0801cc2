package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.prefs.AppTypeUtil;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;
import com.pelnevel.android.report.mobile_campus.module.main.view.ICampusFragment;
import com.pelnevel.android.report.mobile_campus.module.main.view.IOfficeFragment;
import com.pelnevel.android.report.mobile_campus.module.main.widget.HomeRightFunctionEnterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the home fragment's tabs and header entries, hosted in a plain BaseActivity against the
 * local backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMainFragmentV3Test {

    private ActivityController<BaseActivity> controller;
    private BaseActivity host;

    @Before
    public void startServer() throws Exception {
        Backend.start();
        // No user unless a test saves one, so open() shows the guest page by default.
        SessionHolder.user = null;
    }

    /**
     * commitNow attaches the fragment synchronously; idling then runs the work it posted on the
     * main looper.
     */
    private ViewPager open() {
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CustomMainFragmentV3.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host.findViewById(R.id.vp_pager);
    }

    @Test
    public void aGuestSeesTheSingleMicroPortalTabWithoutTheTabStrip() {
        ViewPager pager = open();

        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(((CustomMainFragmentV3.TabPagerAdapter) pager.getAdapter()).getItem(0) instanceof CustomWMHFragment);
        assertEquals(View.GONE, host.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void aUsersTabsComeInSortOrderWithTheSavedTabSelected() throws Exception {
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"20230001\"}", UserEntity.class));
        // The saved value "2" is expected to select page index 1, the second of the three tabs.
        AppTypeUtil.putString("mainSelectTab", "2");
        final ViewPager pager = open();
        // The user's tabs load asynchronously; until then the pager still has the single guest
        // page.
        Backend.await(() -> pager.getAdapter().getCount() == 3);

        CustomMainFragmentV3.TabPagerAdapter tabs = (CustomMainFragmentV3.TabPagerAdapter) pager.getAdapter();
        assertEquals("微门户 智慧校园 智慧办公", tabs.getPageTitle(0) + " " + tabs.getPageTitle(1) + " " + tabs.getPageTitle(2));
        assertTrue(tabs.getItem(1) instanceof ICampusFragment);
        assertTrue(tabs.getItem(2) instanceof IOfficeFragment);
        assertEquals(1, pager.getCurrentItem());
        SlidingTabLayout strip = host.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The selected title is 16sp converted to pixels with this display's metrics, checked
        // within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, host.getResources().getDisplayMetrics()),
                strip.getTitleView(1).getTextSize(), 0.01);

        // the selected campus page shows its modules; a tap on its app widget opens the app
        final Fragment main = host.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> campusModules(main) != null && campusModules(main).getAdapter() != null);
        RecyclerView campus = campusModules(main);
        // The list needs a size to create view holders; without it
        // findViewHolderForAdapterPosition returns null.
        campus.layout(0, 0, 1080, 4000);
        campus.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("campus://route" + RouteNames.routerLight, shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void theTabsLoadedAfterLoginReplaceTheGuestPage() throws Exception {
        final ViewPager pager = open();
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"20230001\"}", UserEntity.class));
        // Restarting the host stands in for returning from the login page, with a user now saved.
        controller.pause().stop().restart().start().resume(); // back from the login page
        Backend.await(() -> pager.getAdapter().getCount() == 3);
        // Lets the fragment transactions that swap out the guest page finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment portal = ((CustomMainFragmentV3.TabPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(portal.isAdded());
        assertTrue(portal.getView().isShown());
    }

    /**
     * Null until the campus page has created its view.
     */
    private static RecyclerView campusModules(Fragment main) {
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page instanceof ICampusFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.rvModules);
            }
        }
        return null;
    }

    @Test
    public void eventFiftyOneShowsOneEntryAsItsIconAndSeveralBehindThePlus() {
        open();
        ImageView scan = host.findViewById(R.id.ivScan);
        ImageView add = host.findViewById(R.id.ivAdd);
        String score = "{\"YYID\":\"score\",\"YYMC\":\"成绩查询\",\"LX\":\"2\",\"URL\":\"http://127.0.0.1:18080/score\"}";

        // A single entry is shown as the scan icon, and the plus stays hidden.
        EventPoster.post(51, "[" + score + "]");
        assertEquals(View.VISIBLE, scan.getVisibility());
        assertEquals(View.GONE, add.getVisibility());

        // Two entries hide the icon and put both behind the plus.
        EventPoster.post(51, "[" + score + ",{\"YYID\":\"scan\",\"YYMC\":\"扫一扫\"}]");
        assertEquals(View.GONE, scan.getVisibility());
        add.performClick();
        ViewGroup window = (ViewGroup) host.getWindow().getDecorView();
        // The popup is the last view added to the decor view.
        HomeRightFunctionEnterDialog popup = (HomeRightFunctionEnterDialog) window.getChildAt(window.getChildCount() - 1);
        ((ViewGroup) popup.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("campus://route" + RouteNames.routerLight, shadowOf(host).getNextStartedActivity().getDataString());
        // Tapping an entry removes the popup from its window.
        assertNull(popup.getParent());

        // An empty list hides the plus.
        EventPoster.post(51, "");
        assertEquals(View.GONE, add.getVisibility());
    }
}
