/*
 * Logs a user in, hosts the work fragment in a bare BaseActivity against the local test backend,
 * and waits until the fragment has cached its app list. It then checks the app grid, the visible
 * search button and the routes that clicks on them start. The helper stores the activity in the
 * host field, and the test reads the grid and the started intents through it, so the helper must
 * run first.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomWorkFragmentTest {

    private BaseActivity host;

    /**
     * The backend is started and the user saved before the fragment is added, so the fragment's
     * first fetch reaches the backend as this user. commitNow attaches the fragment at once, and
     * the method returns the search button.
     */
    private View open(String userId) throws Exception {
        Backend.start();
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"" + userId + "\"}", UserEntity.class));
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CustomWorkFragment.newInstance()).commitNow();
        // Polls until the fragment has written a non-empty app list to the cache, so the
        // assertions do not race the fetch.
        Backend.await(() -> !CacheUtil.getString("APP_DATAS").isEmpty());
        return host.findViewById(R.id.imgSearch);
    }

    @Test
    public void nineAppsFillTheHallAndShowSearchWhichOpensTheSearchPageWithThem() throws Exception {
        View search = open("20230001");

        assertTrue(CacheUtil.getString("APP_DATAS").contains("\"YYMC\":\"成绩查询\""));
        assertEquals(9, ((RecyclerView) host.findViewById(R.id.rvApps)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.img).getVisibility());

        RecyclerView apps = host.findViewById(R.id.rvApps);
        // A RecyclerView only creates view holders after a layout pass, so without this the holder
        // lookups below would come back null.
        apps.layout(0, 0, 1080, 1920);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // following click's launch.
        assertEquals("campus://route" + RouteNames.routerLight, shadowOf(host).getNextStartedActivity().getDataString());
        apps.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("campus://route/schedule/CourseDetail", shadowOf(host).getNextStartedActivity().getDataString());

        search.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("campus://route" + RouteNames.routerAppSearch, started.getDataString());
        // The search page receives the same nine entries as a Serializable list under the "data"
        // extra.
        assertEquals(9, ((List<?>) started.getSerializableExtra("data")).size());
    }
}
