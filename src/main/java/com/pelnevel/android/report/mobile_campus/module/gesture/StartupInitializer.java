/*
 * Fires configuration requests after login and stores each result in the GlobalParamInfo singleton
 * for other code to read. Each request runs asynchronously through its own callback, so results
 * arrive in no fixed order. The one chained step is that the bind-phone app list request calls the
 * phone-status check from its onFinish handler. That check may then open the bind-phone screen on
 * top of the current activity.
 */
package com.pelnevel.android.report.mobile_campus.module.gesture;

import android.app.Activity;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.prefs.AppTypeUtil;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.api.SystemSwitchApi;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.meeting.api.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.CanCreateMeeting;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.module.config.api.AppConfigApi;
import com.pelnevel.android.report.mobile_campus.module.main.api.PhoneStatusApi;

/**
 * 描述：启动时管理类
 */
public class StartupInitializer {

    /**
     * 获取app图标大小
     */
    private static void loadAppIconSize() {
        AppConfigApi api = new AppConfigApi();
        api.setConfigCallback(new NetRequestCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String extra, String data, Object tag) {
                // Only code "0" counts as success. Any other code leaves the stored icon size
                // unchanged and only logs.
                if ("0".equals(code)) {
                    GlobalParamInfo.getInstance().setAppIconBig(data);
                    LogUtil.info(StartupInitializer.class, "获取App图标大小信息成功" + data);
                } else {
                    LogUtil.info(StartupInitializer.class, "获取App图标大小信息失败");
                }
            }

            @Override
            public void onFailure(String code, String message, String extra, Object tag) {
                LogUtil.info(StartupInitializer.class, "获取App图标大小信息失败");
            }

            @Override
            public void onFinish(Object o) {

            }
        }).requestConfig("work_page_icon_size");
    }

    /**
     * 获取app绑定手机
     */
    private static void loadBindPhoneApps() {
        AppConfigApi api = new AppConfigApi();
        api.setConfigCallback(new NetRequestCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String extra, String data, Object tag) {
                if ("0".equals(code)) {
                    GlobalParamInfo.getInstance().setBindPhoneAppList(data);
                } else {
                    LogUtil.error(StartupInitializer.class, "获取绑定手机应用列表失败");
                }
            }

            @Override
            public void onFailure(String code, String message, String extra, Object tag) {
                LogUtil.error(StartupInitializer.class, "获取绑定手机应用列表失败");
            }

            @Override
            public void onFinish(Object o) {
                // This runs in onFinish rather than onSuccess, so the phone check is not gated on
                // the app list request succeeding.
                checkPhoneStatus();
            }
        }).requestConfig("ly_application_yyid");
    }

    /**
     * 初始化是否可以创建会议
     */
    private static void loadCanCreateMeeting() {
        MeetingApi api = new MeetingApi();
        api.setCallback(new NetRequestCallback<CanCreateMeeting>(CanCreateMeeting.class) {
            @Override
            public void onSuccess(String code, String message, String extra, CanCreateMeeting data, Object tag) {
                // A "0" code with null data is treated as a failure, so the local check below
                // decides.
                if ("0".equals(code) && data != null) {
                    GlobalParamInfo.getInstance().setCanCreateMeeting(data.flag);
                } else {
                    // 如果接口错误，则在本地做权限校验
                    onFailure("", "", "", null);
                }
            }

            @Override
            public void onFailure(String code, String message, String extra, Object tag) {
                // In the local check, a logged-in user may create meetings only when their user
                // type is "2". A logged-out user may not.
                if (LifeManagerHelper.isLogin()) {
                    GlobalParamInfo.getInstance().setCanCreateMeeting("2".equals(UserSessionManager.getUser().getUserType()));
                } else {
                    GlobalParamInfo.getInstance().setCanCreateMeeting(false);
                }
            }

            @Override
            public void onFinish(Object o) {

            }
        }).requestCanCreateMeeting();
    }

    /**
     * 在登陆成功后
     */
    public static void initAfterLogin() {
        // Every request here needs a logged-in session, so nothing is fetched otherwise.
        // checkPhoneStatus is not called directly because loadBindPhoneApps chains it.
        if (LifeManagerHelper.isLogin()) {
            StartupInitializer.loadAppIconSize();
            // 是否可以创建会议接口
            StartupInitializer.loadCanCreateMeeting();
            //获取app绑定手机信息
            StartupInitializer.loadBindPhoneApps();
            // 加载系统开关信息
            StartupInitializer.loadSystemSwitch();
        }
    }

    /**
     * 请求系统开关信息
     */
    public static void loadSystemSwitch() {
        SystemSwitchApi systemSwitchApi = new SystemSwitchApi();
        systemSwitchApi.setCallback(new NetRequestCallback<SystemSwitch>(SystemSwitch.class) {
            @Override
            public void onSuccess(String code, String message, String extra, SystemSwitch systemSwitch, Object tag) {
                if ("0".equals(code)) {
                    // The event with id 5 is posted only after the switches are stored, so
                    // listeners read the new values. A failure posts nothing and keeps the earlier
                    // switches.
                    GlobalParamInfo.getInstance().setSystemSwitch(systemSwitch);
                    EventPoster.post(5, null);
                }
            }

            @Override
            public void onFailure(String code, String message, String extra, Object tag) {
            }

            @Override
            public void onFinish(Object o) {

            }
        }).requestSystemSwitch();
    }

    /**
     * 检查是否需要跳到手机绑定页面
     */
    public static void checkPhoneStatus() {
        PhoneStatusApi api = new PhoneStatusApi();
        api.setCallback(new NetRequestCallback<PhoneStatus>(PhoneStatus.class) {
            @Override
            public void onSuccess(String code, String message, String extra, PhoneStatus data, Object tag) {
                // Null data stops here without clearing any status stored earlier.
                if (data != null) {
                    GlobalParamInfo.getInstance().setPhoneStatus(data);
                } else {
                    return;
                }
                // 是否需要绑定手机号
                if (!data.bind_card) {
                    return;
                }
                // 是否需要重新走流程绑定手机号
                if (data.hasPhone || "0".equals(data.bindPhone)) {
                    return;
                }
                // 校验是否在应用列表中
                boolean bindPhone = AppTypeUtil.containsApp("bindPhone");
                // State "2" continues only when "bindPhone" is in the app list. Other non-"0"
                // states continue regardless. For example, bind_card true, hasPhone false and
                // bindPhone "1" leads to navigation.
                if ("2".equals(data.bindPhone) && !bindPhone) {
                    return;
                }
                Bundle args = new Bundle();
                args.putString("bindPhoneState", data.bindPhone);
                args.putBoolean("needSmsVertify", data.message);
                args.putBoolean("hasBindPhone", data.hasPhone);
                BaseActivity currActivity = null;
                // Navigation needs a BaseActivity on top. Any other top activity, or none, skips
                // the redirect.
                Activity topActivity = BaselibarayApplication.getApplication().getTopActivity();
                if (topActivity instanceof BaseActivity) {
                    currActivity = (BaseActivity) topActivity;
                }
                if (currActivity == null) {
                    return;
                }
                currActivity.navigateTo(
                        currActivity,
                        RouteNames.routerMyBindPhoneMain, args);
            }
        }).requestPhoneStatus(UserSessionManager.getUser().getUserId(), UserSessionManager.getUser().getUserType());
    }

}
