/*
 * Tests AppInitializer.onAppCreate with a logged-in user saved before each test. The first test
 * waits until the backend sees that user polling and the home tab cache is filled, then checks
 * that the cache holds the expected tab name. The second sets the clear flag and expects the user
 * to be logged out.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import android.app.Application;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.data.user.session.SessionHolder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.BackendServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    private Application application;

    @Before
    public void logIn() {
        application = RuntimeEnvironment.getApplication();
        // Clears the in-memory user first, so a value held from another test cannot mask what is
        // saved here.
        SessionHolder.user = null;
        UserSessionManager.saveUser(new Gson().fromJson("{\"userId\":\"20230003\"}", UserEntity.class));
    }

    @Test
    public void aLoggedInStartConnectsThePushClientAndCachesTheHomeTabs() throws Exception {
        BackendServer server = Backend.start();
        new AppInitializer().onAppCreate(application);

        Backend.await(() -> server.isPolling("20230003") && !CacheUtil.getString(HomeTabCache.KEY).isEmpty());
        assertTrue(CacheUtil.getString(HomeTabCache.KEY).contains("\"NAME\":\"微门户\""));
    }

    @Test
    public void theStoredUserIsClearedWhenTheFlagAsksForIt() {
        CacheUtil.put("isNeedClearUserInfo", true);
        new AppInitializer().onAppCreate(application);

        // Dropping the held user again makes the check depend on stored state, not on what
        // onAppCreate left in memory.
        SessionHolder.user = null;
        assertFalse(LifeManagerHelper.isLogin());
    }
}
