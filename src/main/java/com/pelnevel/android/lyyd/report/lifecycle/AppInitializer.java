/*
 * Performs the application's start-up work when the lifecycle hook fires: it registers activity
 * callbacks, then sets up logging, the database, networking, the Hawk cache, toasts, analytics and
 * the X5 web engine in a fixed order. A stored flag can wipe the saved user before the login
 * check, and only a logged-in session starts the push client and a home-tab fetch whose result is
 * cached. Widgets are registered through registerWidgets, using reflection so an optional
 * authentication widget may be absent, and onReinit re-runs only the module hook.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import android.app.Application;
import android.content.Context;

import com.pelnevel.android.lyyd.base.base.ActivityCallbacks;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constants.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constants.AppFlags;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constants.WidgetConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constants.setup.AppSetup;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.widget.WidgetRegistry;
import com.pelnevel.android.lyyd.report.baseapp.service.remote.push.client.impl.PushClient;
import com.pelnevel.android.lyyd.report.baseapp.service.remote.push.client.listener.PushListener;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.AppLifecycleCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.init.WebViewInitializer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ActivityStackUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugLogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils.ImageCaptureManager;
import com.pelnevel.android.lyyd.report.modules.common.newUi.activity.CustomMainActivity;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabCache;
import com.pelnevel.android.report.mobile_campus.module.home.api.HomeTabApi;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.RemoteHomeTabBean;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用初始化器：负责应用启动时的各种初始化工作。
 */
class AppInitializer implements AppLifecycleCallback {

    // ==================== 应用启动 ====================

    @Override
    public void onAppCreate(Application application) {
        // 注册Activity生命周期回调
        application.registerActivityLifecycleCallbacks(ActivityCallbacks.getLifecycleCallbacks());
        // 初始化应用核心功能
        initAppStart(application);
    }

    /**
     * 应用启动初始化：按顺序完成核心功能的配置。
     *
     * @param application 应用上下文
     */
    private void initAppStart(Application application) {
        // 1. 初始化基础库
        initBaseLibraries(application);

        // 2. 初始化数据分析与X5内核
        initAnalytics(application);

        // 3. 根据标记清除用户信息
        boolean needClearUserInfo = CacheUtil.getBoolean("isNeedClearUserInfo");
        // The flag is read but not reset here, so while it stays true the saved user is wiped on
        // each start.
        DebugLogUtil.log("isNeedClearUserInfo", "isNeedClearUserInfo = " + needClearUserInfo);
        if (needClearUserInfo) {
            // Saving an empty UserEntity overwrites the stored user; because this runs before the
            // isLogin check below, that check sees the replaced user.
            UserSessionManager.saveUser(new UserEntity());
        }

        // 4. 已登录时初始化主页模块
        if (LifeManagerHelper.isLogin()) {
            // Push and home-tab loading start only for a logged-in session; a logged-out start
            // skips them entirely.
            initHomeTabs(application);
        }
    }

    /**
     * 初始化基础库：包括应用配置、日志、数据库、缓存等基础模块。
     *
     * @param application 应用上下文
     */
    private void initBaseLibraries(Application application) {
        // AppSetup.init runs before LogUtil and ImageCaptureManager read AppSetup.LOG_TAG and
        // AppSetup.IMAGE_DIR.
        AppSetup.init();
        // 初始化Log工具
        LogUtil.init(AppConstants.DEBUG, AppSetup.LOG_TAG);
        // 初始化数据库工具
        DBUtil.init("ybg3.db", new DBYBG3_SQLiteOpenHelper(application));
        // 初始化Activity栈管理器
        ActivityStackUtil.init(application);
        // 初始化图片选择
        ImageCaptureManager.setImageDir(AppSetup.IMAGE_DIR);
        // 初始化网络访问模块
        NetHelper.init(application);
        // 初始化新日志工具
        initLogger();
        // 初始化缓存工具
        Hawk.init(application).build();
        //初始化toast
        YBGToastUtil.init(application, AppFlags.WELCOME_MESSAGE);
    }

    /**
     * 初始化日志库的输出格式
     */
    private void initLogger() {
        // methodCount(0) drops the method stack from each entry, showThreadInfo(false) hides the
        // thread line, and methodOffset(7) skips seven frames when a stack is printed; every entry
        // carries the fixed tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag("移动校园").build();
        // Logger keeps a list of adapters, so calling initLogger a second time would print each
        // message twice.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    // ==================== 分析 ====================

    /**
     * 初始化WebView模块、友盟以及X5内核。
     *
     * @param application 应用上下文
     */
    private void initAnalytics(Application application) {
        // 1. WebView模块初始化
        if (AppFlags.DEBUG_WEBVIEW) {
            // The WebView module is set up only when the DEBUG_WEBVIEW flag is on.
            new WebViewInitializer().init();
        }

        // 2. 友盟初始化
        UmengHelper.init(application);
        UmengHelper.setup(application);

        // 3. X5内核初始化
        initX5Web(application);
    }

    /**
     * 初始化X5内核
     *
     * @param context 应用上下文
     */
    private void initX5Web(Context context) {
        // 初始化X5内核
        HashMap<String, Object> map = new HashMap<>();
        // Both TBS options go into one map that is handed to initTbsSettings before
        // initX5Environment starts.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);//非wifi情况下，主动下载x5内核

        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                // Only logs the outcome; isX5 false means pages render in the system WebView
                // rather than the X5 core.
                DebugLogUtil.log("X5WebView初始化", "isX5 = " + isX5);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    // ==================== 主页模块(panel) ====================

    /**
     * 初始化主页模块：应用模块、推送服务、标签数据等。
     *
     * @param application 应用上下文
     */
    private void initHomeTabs(Application application) {
        // initModules reaches initPlaceholder, the same hook that onReinit and registerWidgets
        // also reach.
        initModules(application);

        // 初始化推送服务
        PushClient pushClient = new PushClient(new PushListener() {
            @Override
            public void onMessage(int type, String message, String path) {

            }

            @Override
            public void onError(int type, String error) {

            }
        });
        // start is called before connect; the client is held only in this local variable, not in a
        // field.
        pushClient.start();
        pushClient.connect("", "", true);

        // 获取首页模块数据
        HomeTabApi homeTabApi = new HomeTabApi();
        // The result arrives through this callback, which parses entries as RemoteHomeTabBean;
        // only a success writes to HomeTabCache, so a failure leaves whatever was cached before.
        homeTabApi.fetchHomeTabs(new NetRequestCallback<RemoteHomeTabBean>(RemoteHomeTabBean.class) {
            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<RemoteHomeTabBean> objList, Object tag) {
                HomeTabCache.save(objList);
            }

            @Override
            public void onFailure(String code, String message, String extra, Object tag) {

            }
        });
    }

    // ==================== 模块 ====================

    /**
     * 根据模块工程的存在情况注册桌面小组件，模块不存在时传入null。
     *
     * @param application 应用上下文
     */
    private void initSubsystems(Application application) {
        Class authWidgetClass = null;
        try {
            // Class.forName throws when the authentication module is not packaged; any Exception
            // is swallowed and authWidgetClass stays null.
            authWidgetClass = Class.forName("com.pelnevel.android.lyyd.authentication_code.widget.desk.AuthenticationDeskWidget");
        } catch (Exception exAuth) {
        }
        // The array always has two slots, so when the module is missing the second entry is null
        // and WidgetRegistry receives it that way.
        Class[] widgetClasses = {WidgetProvider.class, authWidgetClass};
        // Registered under MAIN_WIDGET_KEY; the logout handler registers the same two classes
        // under LOGOUT_WIDGET_KEY.
        WidgetRegistry.register(application, WidgetConstants.MAIN_WIDGET_KEY, widgetClasses);


        initPlaceholder(application);
    }

    @Override
    public void registerWidgets(Application application) {
        // This is the only route to initSubsystems; onAppCreate does not register widgets itself.
        this.initSubsystems(application);
    }

    @Override
    public void onReinit(Application application, Object extra) {
        // A re-init runs only the module hook; base libraries, analytics, push and the home-tab
        // fetch are not repeated.
        this.initModules(application);
    }

    private void initModules(Application application) {
        initPlaceholder(application);
    }

    private void initPlaceholder(Application application) {
    }

    // ==================== 其他 ====================

    @Override
    public Class getMainActivityClass() {
        // Reports CustomMainActivity as the main screen class to the caller of this callback.
        return CustomMainActivity.class;
    }

}
