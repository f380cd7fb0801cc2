package com.pelnevel.android.lyyd.report.modules.common.newUi.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;
import com.pelnevel.android.lyyd.base.base.ActivityHelper;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.api.PrivacyApi;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.helper.MessageBadgeUtil;
import com.pelnevel.android.lyyd.base.helper.StatsStarter;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.lyyd.base.widget.DialogWidget;
import com.pelnevel.android.lyyd.contact.view.ContactFragment;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constants.AppFlags;
import com.pelnevel.android.lyyd.report.baseapp.core.data.log.ActionLogUtil;
import com.pelnevel.android.lyyd.report.baseapp.core.util.common.CryptoUtil;
import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.core.util.data.cache.push.store.PushUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.WelcomePageConfigBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.click.DoubleClickChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.manager.backpress.BackPressHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugLogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NavigationUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScanHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.UnReadMessageDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.UpdateDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanResultActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.fragment.CustomMainFragmentV3;
import com.pelnevel.android.lyyd.report.modules.common.newUi.fragment.CustomWorkFragment;
import com.pelnevel.android.lyyd.school.util.SchoolUtil;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushRouteUtil;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengHelper;
import com.pelnevel.android.report.mobile_campus.commond.widget.BadgeLayout;
import com.pelnevel.android.report.mobile_campus.commond.widget.BouncedPicturesDialog;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigUtil;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.app.util.YiBanUtil;
import com.pelnevel.android.report.mobile_campus.module.appinfo.api.AppInfoApi;
import com.pelnevel.android.report.mobile_campus.module.config.api.AppConfigApi;
import com.pelnevel.android.report.mobile_campus.module.config.request.DialogApi;
import com.pelnevel.android.report.mobile_campus.module.core.CryptoHelper;
import com.pelnevel.android.report.mobile_campus.module.gesture.SocketClient;
import com.pelnevel.android.report.mobile_campus.module.gesture.StartupInitializer;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanURL;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanUnifyRouteBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.presenter.MainPresenter;
import com.pelnevel.android.report.mobile_campus.module.main.view.NoScrollViewPager;
import com.pelnevel.android.report.mobile_campus.module.main.view.WebViewNewsFragment;
import com.pelnevel.android.report.mobile_campus.module.my.entity.DialogParamsBean;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;
import com.pelnevel.android.report.mobile_campus.module.my.view.MyPageFragment;
import com.pelnevel.android.report.mobile_campus.module.scanning.ScanRouteApi;
import com.pelnevel.android.report.mobile_campus.module.scanning.presenter.ScanApi;
import com.pelnevel.android.report.mobile_campus.module.yiban.view.YiBanFragment;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.umeng.message.PushAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomMainActivity extends BaseActivityEx {
    ImageView defaultImageView;
    ImageView image1View;
    ImageView image2View;
    ImageView image3View;
    ImageView image4View;
    ImageView image5View;
    ImageView image6View;
    ImageView image7View;
    UpdateDialog updateDialog;
    UnReadMessageDialog unReadMessageDialog;
    private AppInfoApi requestClient = new AppInfoApi();
    private ArrayList<FragmentEntry> tabEntries = new ArrayList();
    private boolean unreadRequesting;
    NoScrollViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    String socketMessage = "";
    private BadgeLayout badgeLayout;
    private CustomWorkFragment workFragment;
    private CustomMainFragmentV3 mainFragment;
    private WebViewNewsFragment newsFragment;
    private MyPageFragment myPageFragment;
    private BaseFragmentEx yiBanFragment;
    private ContactFragment contactFragment;
    String currentTab = "";
    private BouncedPicturesDialog bouncedPicturesDialog;
    private ScanApi requestManager = new ScanApi();
    private MainPresenter mainMessageManager;
    private JPushExtraBean jpushExtra;
    private AppConfigApi configClient;
    ArrayList<DialogParamsBean> dialogParams = new ArrayList();
    LocationManager locationManager;
    LocationListener locationListener;
    private DialogWidget dialog;

    /**
     * Posts the scanned text and routes the response by id. Id 2 expects either a bare YYID or an
     * ExtraBean in JSON form. Ids 3 and 5 open the response through openScanApp. Any other id,
     * meaning 1 and 4 from onActivityResult, only shows resultMsg.
     */
    private void handleScanCode(String result, int id) {
        // requestManager is shared: startLocationReport and the /api/g/rq path also call
        // setStringCallback on it.
        this.requestManager.setStringCallback(new NetRequestCallback<String>(String.class) {
            @Override
            public void onFailure(String resultCode, String msg, String extra, Object requestTag) {
                super.onFailure(resultCode, msg, extra, requestTag);
                CustomMainActivity.this.showToast(msg);
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String extra, String responseData, Object requestTag) {
                if(id == 2) {
                    // Treated as a bare YYID only when the text neither starts with "{" nor ends
                    // with "}". Text with just one of the braces takes the JSON branch.
                    if(!responseData.startsWith("{") && !responseData.endsWith("}")) {
                        AppInfo info = new AppBean();
                        info.setYYID(responseData);
                        info.setYYMC("");
                        info.setLX("2");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("appInfo", info);
                        bundle1.putBoolean("h5", false);
                        NavigationUtil.launch((BaseActivity)CustomMainActivity.this.mContext, RouteNames.routerLight, bundle1);
                    } else {
                        ExtraBean bean = new Gson().fromJson(responseData, ExtraBean.class);
                        // Only an ExtraBean with type "1" opens anything; it is launched with its
                        // jumpUrl and h5 set to true.
                        if(bean != null && "1".equals(bean.getType())) {
                            String jumpUrl = bean.getJumpUrl();
                            String yyid = bean.getYyid();
                            AppInfo info = new AppBean();
                            info.setYYID(yyid);
                            info.setYYMC("");
                            info.setLX("2");
                            info.setURL(jumpUrl);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("appInfo", info);
                            bundle.putBoolean("h5", true);
                            NavigationUtil.launch((BaseActivity)CustomMainActivity.this.mContext, RouteNames.routerLight, bundle);
                        }
                    }
                } else if(id == 3) {
                    AppJumpUtil.openScanApp((BaseActivity)CustomMainActivity.this.mContext, "", responseData);
                } else if(id == 5) {
                    AppJumpUtil.openScanApp((BaseActivity)CustomMainActivity.this.mContext, "", responseData);
                } else {
                    CustomMainActivity.this.showTip(resultMsg);
                }
            }
        }).requestScanCode(result);
    }

    /**
     * Maps a default-tab index to a pager tag: "0" is main, "1" work, "2" contact, and anything
     * else my. currentTab is recorded only as main or work here, and that decides whether onResume
     * reloads unread counts.
     */
    private void selectTab(String tabIndex) {
        currentTab = "0".equals(tabIndex) ? "main" : "work";
        selectTabByTag(!"0".equals(tabIndex)?("1".equals(tabIndex)?"work":("2".equals(tabIndex)?"contact":"my")):"main");
        // The highlighted bottom tab comes from tabLayoutId, which maps the index through
        // fragmentForTab rather than the tag chosen above.
        int layoutId = tabLayoutId(tabIndex);
        badgeLayout.setTabBackground(layoutId);
    }

    SocketClient socketClient;
    /**
     * Runs on its own thread for the life of the socket. It reads the host from the SOCKET_HOST
     * manifest metadata, with any value= prefix removed, connects to socketPort and then polls. A
     * non-numeric port throws NumberFormatException and ends the thread before any connection.
     */
    private void connectSocket(final String socketPort) {
        new Thread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void run() {
                try {
                    ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                    String host = stripValuePrefix(applicationInfo.metaData.getString("SOCKET_HOST"));
                    socketClient = new SocketClient(host, Integer.parseInt(socketPort));
                    socketClient.connect();

                    while(true) {
                        // The field is read into a local on each pass, so clearing it in onDestroy
                        // ends the loop on the next pass. An exception from reading or decoding
                        // also ends the thread.
                        SocketClient client = socketClient;
                        if(client == null) {
                            return;
                        }

                        byte[] message = client.readAvailable();
                        if(message != null && message.length != 0) {
                            final String decoded = decodeSocketMessage(message);
                            socketMessage = decoded;
                            // The connect acknowledgement is answered with the user id line ending
                            // in CRLF. Every other message opens PolymerizationActivity with the
                            // decoded text, and that navigation is posted to the UI thread.
                            if("socket_connect_success".equals(socketMessage)) {
                                socketClient.write(("userId_" + UserSessionManager.getUser().getUserId() + "\r\n").getBytes());
                            } else {
                                CustomMainActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("result", decoded);
                                        navigateTo(mContext, "/main/PolymerizationActivity", bundle);
                                    }
                                });
                            }
                        } else {
                            // With nothing available the loop sleeps for one second, so a message
                            // can wait up to about a second before it is handled.
                            Thread.sleep(1000L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The order of tabEntries is the pager order: main, optional news, optional yiban, work,
     * optional contact, my. Pages are found by tag through selectTabByTag, never by a fixed index.
     */
    private void setupViewPager() {
        this.viewPager = (NoScrollViewPager)this.bindView(R.id.mViewPager);
        this.pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        boolean hideAddress = AccountManager.getInstance().isHideContactTab();
        boolean isOpenNews = AccountManager.getInstance().isOpenNewsTab();
        String isOpenYiban = this.getString(R.string.mobile_campus_yiban_visibility);
        this.tabEntries.add(new FragmentEntry("main", this.mainFragment));
        // The news page is added whenever isOpenNewsTab is true. init shows the news button only
        // when the user is also a student on the new platform.
        if(isOpenNews) {
            this.tabEntries.add(new FragmentEntry("news", this.newsFragment));
        }

        // The yiban page depends on a string resource that equals "true", not on account settings.
        if("true".equals(isOpenYiban)) {
            this.tabEntries.add(new FragmentEntry("yiban", this.yiBanFragment));
        }

        this.tabEntries.add(new FragmentEntry("work", this.workFragment));
        if(!hideAddress) {
            this.tabEntries.add(new FragmentEntry("contact", this.contactFragment));
        }

        this.tabEntries.add(new FragmentEntry("my", this.myPageFragment));
        this.pagerAdapter.setEntries(this.tabEntries);
    }

    private void jumpToAppPage(AppBean app) {
        if(app == null) {
            LogUtil.error(this.getClass(), "method jumpToAppPage()：app = null.");
        } else {
            LogUtil.debug(this.getClass(), "data:" + JsonUtil.toJson(app));
            StatisticsUtil.INSTANCE.onEvent("YY", app.getYYID(), "");
            AppJumpUtil.openApp(this.getBaseActivity(), app);
        }
    }

    /**
     * Decides the main-tab dot from the cached HomeDatas layout. Only modules of type 7, 10 and 11
     * can carry counts. Types 7 and 10 add the apps in data7 and data10, and type 11 adds a pseudo
     * app with YYID homePageMessage.
     */
    private void updateMainBadge(List<UnreadNum> nums) {
        // init writes an empty string to HomeDatas. Gson returns null for empty input, so the dot
        // stays off until the layout is written again.
        String homeMenuData = CacheUtil.getString("HomeDatas");
        List<MainList> homeModules = new Gson().fromJson(homeMenuData, (new TypeToken<List<MainList>>() {
        }).getType());
        boolean hasMessageOrBanner = false;
        if(homeModules != null && homeModules.size() > 0) {
            Iterator<MainList> moduleIterator = homeModules.iterator();

            while(moduleIterator.hasNext()) {
                MainList module = moduleIterator.next();
                if(!"7".equals(module.MODULETYPE) && !"10".equals(module.MODULETYPE) && !"11".equals(module.MODULETYPE)) {
                    continue;
                }

                hasMessageOrBanner = true;
            }
        }

        if(nums != null && nums.size() > 0 && hasMessageOrBanner) {
            ArrayList<AppBean> badgeApps = new ArrayList<>();
            Iterator<MainList> moduleIterator = homeModules.iterator();

            while(moduleIterator.hasNext()) {
                MainList module = moduleIterator.next();
                if("7".equals(module.MODULETYPE)) {
                    badgeApps.addAll(module.data7);
                } else if("10".equals(module.MODULETYPE)) {
                    badgeApps.addAll(module.data10);
                } else if("11".equals(module.MODULETYPE)) {
                    AppBean messageApp = new AppBean();
                    messageApp.setYYID("homePageMessage");
                    badgeApps.add(messageApp);
                }
            }

            String schoolCode = AppConfigUtil.getSchoolCode();
            if(badgeApps.size() > 0 && "UZZ".equals(schoolCode)) {
                ArrayList<AppBean> todoApps = new ArrayList<>();
                Iterator<AppBean> appIterator = badgeApps.iterator();

                while(appIterator.hasNext()) {
                    AppBean app = appIterator.next();
                    if("todoitem".equals(app.getYYID())) {
                        todoApps.add(app);
                    }
                }

                badgeApps = todoApps;
            }

            if(badgeApps.size() > 0) {
                Iterator<AppBean> appIterator = badgeApps.iterator();

                int unreadCount = 0;
                while(appIterator.hasNext()) {
                    AppBean app = appIterator.next();
                    Iterator<UnreadNum> numIterator = nums.iterator();

                    while(numIterator.hasNext()) {
                        UnreadNum num = numIterator.next();
                        if(app.getYYID().equals(num.YYID)) {
                            try {
                                unreadCount += Integer.parseInt(num.READ_NUM);
                            } catch (Exception e) {
                                unreadCount += 0;
                            }
                        }
                    }
                }

                this.badgeLayout.setMainNum(unreadCount > 0);
            } else {
                this.badgeLayout.setMainNum(false);
            }
        } else {
            this.badgeLayout.setMainNum(false);
        }

    }

    /**
     * Uses only the first entry whose YYID is "message". An unparsable count becomes 0 and is
     * still passed to MessageBadgeUtil. If no such entry exists, the badge is left as it was.
     */
    private void updateMessageBadge(List<UnreadNum> nums) {
        Iterator<UnreadNum> iterator = nums.iterator();

        while(iterator.hasNext()) {
            UnreadNum num = iterator.next();
            if("message".equals(num.YYID)) {
                int unreadNum;
                try {
                    unreadNum = Integer.parseInt(num.READ_NUM);
                } catch (Exception e) {
                    unreadNum = 0;
                }

                MessageBadgeUtil.setCount(unreadNum);
                MessageBadgeUtil.showBadge(this.getBaseActivity(), unreadNum);
                break;
            }
        }

    }

    /**
     * Same counting as updateMainBadge, over the cached APP_DATAS groups. A group with TYPE "0"
     * takes part only when ISSHOWCOMMONAPP is "1", and every other group always counts.
     */
    private void updateAppBadge(List<UnreadNum> nums) {
        String appData = CacheUtil.getString("APP_DATAS");
        List<YDAPPInfo> allApps = new Gson().fromJson(appData, (new TypeToken<List<YDAPPInfo>>() {
        }).getType());
        if(allApps != null && allApps.size() > 0) {
            ArrayList<AppBean> badgeApps = new ArrayList<>();
            Iterator<YDAPPInfo> groupIterator = allApps.iterator();

            while(groupIterator.hasNext()) {
                YDAPPInfo appInfo = groupIterator.next();
                if("0".equals(appInfo.TYPE)) {
                    if("1".equals(appInfo.getISSHOWCOMMONAPP())) {
                        badgeApps.addAll(appInfo.DATA);
                    }
                } else {
                    badgeApps.addAll(appInfo.DATA);
                }
            }

            String schoolCode = AppConfigUtil.getSchoolCode();
            if(badgeApps.size() > 0 && "UZZ".equals(schoolCode)) {
                ArrayList<AppBean> todoApps = new ArrayList<>();
                Iterator<AppBean> appIterator = badgeApps.iterator();

                while(appIterator.hasNext()) {
                    AppBean app = appIterator.next();
                    if("todoitem".equals(app.getYYID())) {
                        todoApps.add(app);
                    }
                }

                badgeApps = todoApps;
            }

            if(badgeApps.size() > 0) {
                Iterator<AppBean> appIterator = badgeApps.iterator();

                int unreadCount = 0;
                while(appIterator.hasNext()) {
                    AppBean app = appIterator.next();
                    Iterator<UnreadNum> numIterator = nums.iterator();

                    while(numIterator.hasNext()) {
                        UnreadNum num = numIterator.next();
                        if(app.getYYID().equals(num.YYID)) {
                            try {
                                unreadCount += Integer.parseInt(num.READ_NUM);
                            } catch (Exception e) {
                                unreadCount += 0;
                            }
                        }
                    }
                }

                this.badgeLayout.setAppNum(unreadCount > 0);
            } else {
                this.badgeLayout.setAppNum(false);
            }
        } else {
            this.badgeLayout.setAppNum(false);
        }

    }

    /**
     * Does nothing while logged out. A null response becomes an empty list, so all three badge
     * updates always get a list. The list is also posted as event 8 in JSON form.
     */
    private void loadUnreadNums() {
        if(!LifeManagerHelper.isLogin()) {
            return;
        }

        this.unreadRequesting = true;
        (new AppInfoApi()).setUnreadCallback(new NetRequestCallback<UnreadNum>(UnreadNum.class) {
            @Override
            public void onFinish(Object requestTag) {
                super.onFinish(requestTag);
                unreadRequesting = false;
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String extra, ArrayList<UnreadNum> responseData, Object requestTag) {
                if(responseData == null) {
                    responseData = new ArrayList();
                }

                updateMainBadge(responseData);
                updateAppBadge(responseData);
                updateMessageBadge(responseData);
                EventPoster.post(8, (new Gson()).toJson(responseData));
            }
        }).requestUnreadNums();
    }

    /**
     * Empty codes are ignored. onFinish is overridden empty, so the base callback's finish
     * handling does not run for this request.
     */
    private void requestScanRoute(final String code) {
        if(!TextUtils.isEmpty(code)) {
            (new ScanRouteApi()).requestScanUnifyRoute(code, new NetRequestCallback<ScanUnifyRouteBean>(ScanUnifyRouteBean.class) {
                @Override
                public void onFinish(Object requestTag) {
                }

                @Override
                public void onFailure(String errorCode, String errorMsg, String extra, Object requestTag) {
                    CustomMainActivity.this.showTip(errorMsg);
                }

                @Override
                public void onSuccess(String resultCode, String resultMsg, String extra, ScanUnifyRouteBean responseData, Object requestTag) {
                    CustomMainActivity.this.handleScanUnifyRoute(code, responseData);
                }
            });
        }
    }

    /**
     * Shows at most one queued dialog per call, in list order, 300 ms after the call. The dialog's
     * cancel callback calls this method again to show the next entry. It also runs on every
     * onResume.
     */
    private void showPendingDialogs() {
        DebugLogUtil.logObject("对话框参数_弹之前", this.dialogParams);
        if(this.dialogParams != null && this.dialogParams.size() > 0) {
            Iterator<DialogParamsBean> iterator = this.dialogParams.iterator();

            while(iterator.hasNext()) {
                DialogParamsBean bean = iterator.next();
                String lx = bean.getLx();
                // An optional update (pop type empty or "1") is dropped when
                // LAST_UPDATE_DIALOG_STAMP falls on the same day as now. Pop types "2" and "3" are
                // never dropped here.
                if("updateDialog".equals(lx)) {
                    String popType = bean.getAndroidPopType();
                    if("".equals(popType) || "1".equals(popType)) {
                        long lastStamp = CacheUtil.getLong("LAST_UPDATE_DIALOG_STAMP");
                        if(lastStamp > 0L && !DateUtil.isDifferentDay(lastStamp, System.currentTimeMillis())) {
                            // The loop breaks right after remove so the iterator is not advanced
                            // over the changed list, which would throw
                            // ConcurrentModificationException. As a result, at most one entry is
                            // dropped per call.
                            this.dialogParams.remove(bean);
                            break;
                        }
                    }
                }
            }
        }

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Entries that show nothing stay in the list and the loop moves on. Examples are
                // an update without a URL, or an unread entry without params or with a count of 0.
                if(dialogParams != null && dialogParams.size() > 0) {
                    Iterator iterator = dialogParams.iterator();

                    while(iterator.hasNext()) {
                        DialogParamsBean bean = (DialogParamsBean)iterator.next();
                        String lx = bean.getLx();
                        if("updateDialog".equals(lx)) {
                            bean.getAndroidTitle();
                            String content = bean.getAndroidContent();
                            final String url = bean.getAndroidUrl();
                            final String androidPopType = bean.getAndroidPopType();
                            if(!TextUtils.isEmpty(url)) {
                                // Pop type "3" makes the update dialog forced, so onConfirm leaves
                                // it open after starting the browser.
                                final boolean forced = "3".equals(androidPopType);
                                updateDialog = PopupHelper.showUpdateDialog(getBaseActivity(), content, forced, new UpdateDialog.Callback() {
                                    @Override
                                    public void onCancel(UpdateDialog dialog) {
                                        showPendingDialogs();
                                    }

                                    @Override
                                    public void onConfirm(UpdateDialog dialog) {
                                        if(!forced) {
                                            dialog.dismiss();
                                        }

                                        if(!UrlUtil.isValidUrl(url)) {
                                            DebugLogUtil.log("应用更新", "无效更新链接");
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            Uri content_url = Uri.parse(url);
                                            intent.setData(content_url);
                                            // Checking resolveActivity first avoids
                                            // ActivityNotFoundException when no installed app can
                                            // view the URL.
                                            if(intent.resolveActivity(mContext.getPackageManager()) != null) {
                                                mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                            } else {
                                                showToast("请下载浏览器");
                                            }

                                        }
                                    }
                                });
                                // The stamp is written when the dialog is shown, not when it is
                                // confirmed. An optional update therefore appears at most once per
                                // day, as judged by DateUtil.isDifferentDay.
                                CacheUtil.put("LAST_UPDATE_DIALOG_STAMP", System.currentTimeMillis());
                                // The entry is removed and the method returns inside the loop, so
                                // the iterator is never advanced after the list changes.
                                dialogParams.remove(bean);
                                DebugLogUtil.logObject("对话框参数_弹updateDialog后", dialogParams);
                                return;
                            }
                        } else if("unreadDialog".equals(lx)) {
                            // An unread dialog waits while the update dialog is showing. The
                            // method returns with the entry still queued, and a later call shows
                            // it.
                            BasePopupView view = updateDialog;
                            if(view != null && view.popupStatus == PopupStatus.Show) {
                                return;
                            }

                            DialogParamsBean.Params params = bean.getParams();
                            if(params != null) {
                                int unreadNum = params.getUnreadNum();
                                if(unreadNum > 0) {
                                    boolean forced = "3".equals(bean.getAndroidPopType());
                                    unReadMessageDialog = PopupHelper.showUnreadDialog(getBaseActivity(), unreadNum, forced, new UnReadMessageDialog.Callback() {
                                        @Override
                                        public void onConfirm(UnReadMessageDialog dialog) {
                                            navigateTo(mContext, RouteNames.routerMessageListActivity, (Bundle)null);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancel(UnReadMessageDialog dialog) {
                                            showPendingDialogs();
                                        }
                                    });
                                    dialogParams.remove(bean);
                                    DebugLogUtil.logObject("对话框参数_弹unreadDialog后", dialogParams);
                                    return;
                                }
                            }
                        } else if("ydxyDialog".equals(lx)) {
                            // A ydxyDialog entry stops the pass while the unread dialog is
                            // showing.
                            BasePopupView view = unReadMessageDialog;
                            if(view != null && view.popupStatus == PopupStatus.Show) {
                                return;
                            }
                        }
                    }
                }
            }
        }, 300L);
    }

    private void showLoginTips() {
        TipsDialog dialog = new TipsDialog(this.mContext) {
            @Override
            public void onConfirm() {
                CustomMainActivity.this.navigateTo(CustomMainActivity.this.mContext, RouteNames.launchLogin, (Bundle)null);
                this.dismiss();
            }
        };
        dialog.setContent(this.getString(R.string.mobile_campus_login_tips));
        dialog.show();
    }

    /**
     * An unknown tag selects index 0, the main page. With no entries the pager is left as it is.
     */
    private void selectTabByTag(String tag) {
        if(this.tabEntries != null && this.tabEntries.size() > 0) {
            int index = 0;

            for(int i = 0; i < this.tabEntries.size(); ++i) {
                if(tag.equals(this.tabEntries.get(i).tag)) {
                    index = i;
                    break;
                }
            }

            this.viewPager.setCurrentItem(index);
        }

    }

    private void openScannedUrl(String scanCode) {
        if(!LifeManagerHelper.isLogin()) {
            this.showLoginTips();
        } else {
            LoadingDialog.show(this.mContext);
            this.requestManager.setWeixinCallback(new NetRequestCallback<ScanURL>(ScanURL.class) {
                @Override
                public void onFinish(Object requestTag) {
                    super.onFinish(requestTag);
                    LoadingDialog.dismiss();
                }

                @Override
                public void onFailure(String resultCode, String msg, String extra, Object requestTag) {
                    super.onFailure(resultCode, msg, extra, requestTag);
                    CustomMainActivity.this.showToast(msg);
                }

                @Override
                public void onSuccess(String resultCode, String resultMsg, String extra, ScanURL responseData, Object requestTag) {
                    // Only result code "0" with a non-empty jumpUrl opens anything. The loading
                    // dialog is closed in onFinish.
                    if(!"0".equals(resultCode) || responseData == null || TextUtils.isEmpty(responseData.jumpUrl)) {
                        return;
                    }

                    AppJumpUtil.openUrl((BaseActivity)CustomMainActivity.this.mContext, "", responseData.jumpUrl);
                }
            }).requestWeixinScan(scanCode);
        }
    }

    private void openScannedUrlByPost(String scanCode) {
        if(!LifeManagerHelper.isLogin()) {
            this.showLoginTips();
        } else {
            LoadingDialog.show(this.mContext);
            this.requestManager.setBpmCallback(new NetRequestCallback<ScanURL>(ScanURL.class) {
                @Override
                public void onFinish(Object requestTag) {
                    super.onFinish(requestTag);
                    LoadingDialog.dismiss();
                }

                @Override
                public void onFailure(String resultCode, String msg, String extra, Object requestTag) {
                    super.onFailure(resultCode, msg, extra, requestTag);
                    CustomMainActivity.this.showToast(msg);
                }

                @Override
                public void onSuccess(String resultCode, String resultMsg, String extra, ScanURL responseData, Object requestTag) {
                    // Same rule as openScannedUrl: result code "0" and a non-empty jumpUrl.
                    if(!"0".equals(resultCode) || responseData == null || TextUtils.isEmpty(responseData.jumpUrl)) {
                        return;
                    }

                    AppJumpUtil.openUrl((BaseActivity)CustomMainActivity.this.mContext, "", responseData.jumpUrl);
                }
            }).requestBpmScan(scanCode);
        }
    }

    /**
     * Reports only on the new platform, and only when the installed version code is at least the
     * privacy version and the app name differs from the stored one. Example: privacy version 120
     * with 125 installed and a changed name is reported, but 119 installed is not. The response is
     * ignored.
     */
    private void checkPrivacyUpdate(SystemSwitch systemSwitch) {
        if(!AppConfigUtil.isNewPlatform()) {
            return;
        }

        SystemSwitch.Privacy privacy = systemSwitch.getPrivacy();
        if(privacy == null) {
            return;
        }

        int version = privacy.getAndroid_privacy_version();
        String preAppName = privacy.getPrivacy_appName();
        int curVersion = this.getVersionCode();
        String curAppName = this.getString(org.litepal.R.string.app_name);
        if(curVersion >= version && !curAppName.equals(preAppName)) {
            (new PrivacyApi()).reportPrivacyVersion("" + curVersion, curAppName, new NetRequestCallback<String>(String.class) {
                @Override
                public void onFinish(Object requestTag) {
                }

                @Override
                public void onFailure(String errorCode, String errorMsg, String extra, Object requestTag) {
                }

                @Override
                public void onSuccess(String resultCode, String resultMsg, String extra, String responseData, Object requestTag) {
                }
            });
        }

    }

    /**
     * The app_welcome_page_url_new value is parsed as JSON. Up to seven custom pages fill
     * image1View through image7View in order, and any further pages are cut off. A parse or load
     * error is logged with the raw value and leaves the remaining views as they were.
     */
    private void showWelcomePages(SystemSwitch systemSwitch) {
        String url = systemSwitch.getApp_welcome_page_url_new();
        if(!TextUtils.isEmpty(url)) {
            try {
                WelcomePageConfigBean config = (new Gson()).fromJson(url, WelcomePageConfigBean.class);
                DebugLogUtil.logObject("动态欢迎页", config);
                if(config != null) {
                    WelcomePageConfigBean.WelcomePageBean defaultPage = config.getDefaultPage();
                    List<WelcomePageConfigBean.WelcomePageBean> customPages = config.getCustomPage();
                    if(defaultPage != null) {
                        this.loadImage(this.defaultImageView, defaultPage.getPic());
                    }

                    if(customPages != null) {
                        if(customPages.size() > 7) {
                            customPages = customPages.subList(0, 7);
                        }

                        if(customPages.size() > 0) {
                            for(int i = 0; i < customPages.size(); ++i) {
                                switch (i) {
                                    case 0:
                                        this.loadImage(this.image1View, customPages.get(0).getPic());
                                        break;
                                    case 1:
                                        this.loadImage(this.image2View, customPages.get(1).getPic());
                                        break;
                                    case 2:
                                        this.loadImage(this.image3View, customPages.get(2).getPic());
                                        break;
                                    case 3:
                                        this.loadImage(this.image4View, customPages.get(3).getPic());
                                        break;
                                    case 4:
                                        this.loadImage(this.image5View, customPages.get(4).getPic());
                                        break;
                                    case 5:
                                        this.loadImage(this.image6View, customPages.get(5).getPic());
                                        break;
                                    case 6:
                                        this.loadImage(this.image7View, customPages.get(6).getPic());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                DebugLogUtil.log("动态欢迎页出错", url);
            }
        }

    }

    /**
     * The key has to be set on MapsInitializer, ServiceSettings and AMapLocationClient separately.
     */
    private void initMapApiKey() {
        if(AppFlags.USE_LOCAL_MAP_KEY) {
            MapsInitializer.setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
            ServiceSettings.getInstance().setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
            AMapLocationClient.setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
        } else {
            this.configClient.setConfigCallback(new NetRequestCallback<String>(String.class) {
                @Override
                public void onFinish(Object requestTag) {
                    // onFinish applies whatever non-empty key the school entity holds at that
                    // point: the one stored by onSuccess, or one it already had when the request
                    // failed.
                    if(!TextUtils.isEmpty(SchoolEntityUtils.getSchoolEntity().getMapKey())) {
                        MapsInitializer.setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
                        ServiceSettings.getInstance().setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
                        AMapLocationClient.setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
                    }

                }

                @Override
                public void onFailure(String errorCode, String errorMsg, String extra, Object requestTag) {
                    LogUtil.error(CustomMainActivity.this.getClass(), "获取高德地图ApiKey失败");
                }

                @Override
                public void onSuccess(String resultCode, String resultMsg, String extra, String responseData, Object requestTag) {
                    if("0".equals(resultCode) && !TextUtils.isEmpty(responseData)) {
                        SchoolEntityUtils.getSchoolEntity().setMapKey(responseData);
                    } else {
                        LogUtil.error(CustomMainActivity.this.getClass(), "获取高德地图ApiKey失败");
                    }

                }
            }).requestConfig("lyyd3_android_gadkey");
        }

    }

    /**
     * Keeps only the text before the first newline and Base64-decodes it as UTF-8; for example,
     * the bytes of "aGk=\n" give "hi". Input that is not valid Base64 throws
     * IllegalArgumentException, which is not caught here. new String(message) uses the platform
     * default charset. API 26 is required because java.util.Base64 first appears there.
     */
    @RequiresApi(
            api = Build.VERSION_CODES.O
    )
    public static String decodeSocketMessage(byte[] message) {
        String result = new String(message);
        if(result.contains("\n")) {
            result = result.substring(0, result.indexOf("\n"));
        }

        String decode = "";

        try {
            byte[] bytes = Base64.getDecoder().decode(result);
            decode = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decode;
    }

    /**
     * The popup appears only for a non-empty banner list.
     */
    private void loadBannerPopup() {
        this.mainMessageManager.setBannerCallback(new NetRequestCallback<MainMessageItem.DataBannerBean>(MainMessageItem.DataBannerBean.class) {
            @Override
            public void onSuccess(String resultCode, String resultMsg, String extra, ArrayList<MainMessageItem.DataBannerBean> responseData, Object requestTag) {
                if(responseData != null && !responseData.isEmpty()) {
                    CustomMainActivity.this.bouncedPicturesDialog.setData(responseData);
                    CustomMainActivity.this.bouncedPicturesDialog.show();
                }

            }
        }).requestBannerPopup();
    }

    /**
     * An empty index counts as "0", and unknown values fall back to the work fragment.
     * yiBanFragment has no index here.
     */
    private Fragment fragmentForTab(String tab) {
        if(TextUtils.isEmpty(tab)) {
            tab = "0";
        }

        Fragment fragment;
        switch(tab) {
            case "0":
                fragment = this.mainFragment;
                break;
            case "1":
                fragment = this.workFragment;
                break;
            case "2":
                fragment = this.contactFragment;
                break;
            case "3":
                fragment = this.myPageFragment;
                break;
            case "4":
                fragment = this.newsFragment;
                break;
            default:
                fragment = this.workFragment;
        }

        return fragment;
    }

    /**
     * Side effect: choosing the main fragment while logged in also sets the main title colour.
     */
    private int tabLayoutId(String tabIndex) {
        Fragment fragment = this.fragmentForTab(tabIndex);
        int layoutId = R.id.layoutWork;
        if(fragment == this.mainFragment) {
            layoutId = R.id.layoutMain;
            if(LifeManagerHelper.isLogin()) {
                this.setStatusBarColor(this.getResources().getColor(R.color.mobile_campus_main_title_color));
            }
        } else if(fragment == this.workFragment) {
            layoutId = R.id.layoutWork;
        } else if(fragment == this.contactFragment) {
            layoutId = R.id.layoutContact;
        } else if(fragment == this.myPageFragment) {
            layoutId = R.id.layoutMyPage;
        } else if(fragment == this.yiBanFragment) {
            layoutId = R.id.layoutYiban;
        } else if(fragment == this.newsFragment) {
            layoutId = R.id.layoutNews;
        }

        return layoutId;
    }

    /**
     * Empty or null session fields are replaced by empty strings, so the header never carries null
     * for them.
     */
    private static HashMap<String, String> buildAccessHeaders() {
        HashMap headers = new HashMap();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSessionManager.getUser().getUserId())?"":UserSessionManager.getUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSessionManager.getUser().getUserType())?"":UserSessionManager.getUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSessionManager.getUser().getSession_key())?"":UserSessionManager.getUser().getSession_key());
        headParamsEntity.setXxdm(!TextUtils.isEmpty(UserSessionManager.getUser().getSchoolId())?UserSessionManager.getUser().getSchoolId():"");
        headers.put("Access-Token", JsonUtil.toJson(headParamsEntity));
        return headers;
    }

    /**
     * Old platform: a non-null newest-version response replaces everything queued with a single
     * updateDialog entry. android_force_update "1" becomes pop type 3 (forced), "2" becomes 2, and
     * anything else becomes 1 (optional, at most once a day). New platform: the server's list
     * replaces dialogParams as it is.
     */
    private void checkAppUpdate() {
        if(!AppConfigUtil.isNewPlatform()) {
            this.configClient.setVersionCallback(new NetRequestCallback<NewestVersioin>(NewestVersioin.class) {
                @Override
                public void onFinish(Object requestTag) {
                    LoadingDialog.dismiss();
                }

                @Override
                public void onFailure(String errorCode, String errorMsg, String extra, Object requestTag) {
                    CustomMainActivity.this.showToast(errorMsg);
                }

                @Override
                public void onSuccess(String resultCode, String resultMsg, String extra, NewestVersioin responseData, Object requestTag) {
                    if(responseData != null) {
                        dialogParams.clear();
                        DialogParamsBean topBanner = new DialogParamsBean();
                        topBanner.setLx("updateDialog");
                        topBanner.setAndroidTitle("");
                        topBanner.setAndroidContent(responseData.msg);
                        String update = "1";
                        if("1".equals(responseData.android_force_update)) {
                            update = "3";
                        } else if("2".equals(responseData.android_force_update)) {
                            update = "2";
                        }

                        topBanner.setAndroidPopType(update);
                        topBanner.setAndroidUrl(responseData.url);
                        dialogParams.add(topBanner);
                        showPendingDialogs();
                    }

                }

                @Override
                public void onStart(Object requestTag) {
                }
            }).requestNewestVersion(this.mContext);
        } else {
            (new DialogApi()).requestDialogParams(this.getBaseActivity(), new NetRequestCallback<DialogParamsBean>(DialogParamsBean.class) {
                @Override
                public void onSuccess(String resultCode, String resultMsg, String extra, ArrayList<DialogParamsBean> responseData, Object requestTag) {
                    CustomMainActivity.this.dialogParams = responseData;
                    showPendingDialogs();
                }

                @Override
                public void onFinish(Object requestTag) {
                }

                @Override
                public void onFailure(String errorCode, String errorMsg, String extra, Object requestTag) {
                }
            });
        }

    }

    /**
     * Type "1" opens the action URL in the in-app page with the optional app name. Type "2" hands
     * the URL to the system, "3" shows the scanned content, and "4" shows the action message if
     * there is one. Other types do nothing.
     */
    private void handleScanUnifyRoute(String content, ScanUnifyRouteBean responseData) {
        String type = responseData.getType();
        ScanUnifyRouteBean.ScanUnifyRouteActionBean action = responseData.getAction();
        switch(type) {
            case "1":
                String url = action.getUrl();
                AppBean bean1 = new AppBean();
                bean1.setYYID("");
                String appName = "";
                if(!TextUtils.isEmpty(action.getYymc())) {
                    appName = action.getYymc();
                }

                bean1.setYYMC(appName);
                bean1.setURL(url);
                bean1.setLX("4");
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", bean1);
                bundle.putBoolean("h5", true);
                bundle.putBoolean("isLoadOnly", true);
                NavigationUtil.launch(this.getBaseActivity(), RouteNames.routerLight, bundle);
                break;
            case "2":
                String scanUrl = action.getUrl();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(scanUrl);
                intent.setData(uri);
                this.startActivity(intent);
                break;
            case "3":
                Intent intent1 = new Intent(this.getBaseActivity(), QrCodeScanResultActivity.class);
                intent1.putExtra("QrCodeScanResult", content);
                this.startActivity(intent1);
                break;
            case "4":
                if(!TextUtils.isEmpty(action.getMsg())) {
                    this.showTip(action.getMsg());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Repeated fast clicks, as judged by DoubleClickChecker, are dropped.
     */
    public void jumpToApp(AppBean app) {
        if(!DoubleClickChecker.isFastClick()) {
            this.jumpToAppPage(app);
        }
    }

    public void loadImage(ImageView target, String url) {
        Glide.with(this.getBaseActivity()).load(url).into(target);
    }

    /**
     * Saturation 0 draws the whole window in grayscale through a hardware layer. Saturation 1
     * restores normal colour but keeps the layer and its paint.
     */
    public void setGrayscale(boolean enable) {
        ViewGroup mContentView = (ViewGroup)this.getHostActivity().getWindow().getDecorView();
        if(mContentView != null) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(enable?0.0F:1.0F);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(cf);
            mContentView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

    }

    @Override
    public void initListener() {
        // Position 0 of the work fragment's inner tabs redraws the window and calls
        // showAndHide(false), and position 1 calls showAndHide(true). Any other position leaves
        // the bar as it is.
        this.workFragment.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        getWindow().getDecorView().getRootView().invalidate();
                        badgeLayout.showAndHide(false);
                        break;
                    case 1:
                        badgeLayout.showAndHide(true);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The return value tells BadgeLayout whether the click counts as a tab switch. It is false
        // when the login tip is shown, when YiBanUtil opened the YiBan app, and for buttons that
        // are not pager tabs.
        this.badgeLayout.setOnTabClickListener(new BadgeLayout.OnTabClickListener() {
            @Override
            public boolean onTabClick(View v, int selectPosition) {
                // Every click first resets the normal title colour. Only the main tab, while
                // logged in, switches to the main title colour.
                setStatusBarColor(getResources().getColor(R.color.mobile_campus_title_color));
                boolean result = true;
                if(v.getId() == R.id.layoutMain) {
                    if(LifeManagerHelper.isLogin()) {
                        setStatusBarColor(getResources().getColor(R.color.mobile_campus_main_title_color));
                    }

                    selectTabByTag("main");
                    // onStart is called on the main fragment on every main-tab click, even when
                    // that tab is already selected.
                    mainFragment.onStart();
                    currentTab = "main";
                } else if(v.getId() == R.id.layoutYiban) {
                    if(!LifeManagerHelper.isLogin()) {
                        showLoginTips();
                        result = false;
                    } else if(!YiBanUtil.tryOpenApp(CustomMainActivity.this)) {
                        StatisticsUtil.INSTANCE.onEvent("yiban", "yiban_index", "");
                        selectTabByTag("yiban");
                    } else {
                        StatisticsUtil.INSTANCE.onEvent("yiban", "yiban_tab", "");
                        result = false;
                    }

                    currentTab = "yiban";
                } else if(v.getId() == R.id.layoutWork) {
                    selectTabByTag("work");
                    currentTab = "work";
                } else if(v.getId() == R.id.layoutContact) {
                    ScanHelper.onEvent(mContext, "address_number");
                    ActionLogUtil.log("address_number");
                    selectTabByTag("contact");
                    currentTab = "contact";
                } else if(v.getId() == R.id.layoutMyPage) {
                    selectTabByTag("my");
                    // currentTab stores "mypage" while the pager tag is "my". Only "main" and
                    // "work" affect onResume.
                    currentTab = "mypage";
                } else if(v.getId() == R.id.layoutClass) {
                    currentTab = "class";
                } else if(v.getId() == R.id.layoutNews) {
                    selectTabByTag("news");
                    currentTab = "news";
                } else {
                    if(v.getId() == R.id.layoutXueGong) {
                        // This button opens a fixed app entry through jumpToApp, so the fast-click
                        // guard applies.
                        AppBean xueGong = new AppBean();
                        xueGong.setOPENAPPLICATION("1");
                        xueGong.setYYMC("学工系统");
                        xueGong.setLX("2");
                        xueGong.setPXH("0976");
                        xueGong.setURL("http://portal.campus.example:51352/produce/sso/appLY/swbl");
                        xueGong.setYYID("xgcs");
                        jumpToApp(xueGong);
                    }

                    result = false;
                }

                return result;
            }
        });
    }

    /**
     * Event 5 applies the system switches. It connects the socket when a port is set and hides the
     * contact tab only when isShowAddressTab is "0". It then loads the welcome pages, passes
     * grayscale on as event 56 and checks the privacy report. Event 34 clears cookies and web
     * storage in both the smtt and the android.webkit stacks. Events 60 and 30 start the scanners
     * whose codes, 17 and 415, onActivityResult handles.
     */
    @Override
    public void onEventReceived(EventBusBean event) {
        super.onEventReceived(event);
        switch (event.getCode()) {
            case 5:
                SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
                SystemSwitch.MinaPort minaPort = systemSwitch.mina_port;
                if(minaPort != null && !TextUtils.isEmpty(minaPort.mina_port)) {
                    this.connectSocket(minaPort.mina_port);
                }

                SystemSwitch.AddressPage addressPage = systemSwitch.addressPage;
                if(addressPage != null && "0".equals(addressPage.isShowAddressTab)) {
                    this.badgeLayout.setContactVisible(false);
                } else {
                    this.badgeLayout.setContactVisible(true);
                }

                this.showWelcomePages(systemSwitch);
                EventPoster.post(56, "1".equals(systemSwitch.getGrey_theme_switch()));
                this.checkPrivacyUpdate(systemSwitch);
                break;
            case 13:
                this.loadUnreadNums();
                break;
            case 34:
                CookieSyncManager.createInstance(this.getBaseActivity());
                CookieManager.getInstance().removeAllCookie();
                WebStorage.getInstance().deleteAllData();
                android.webkit.CookieSyncManager.createInstance(this.getBaseActivity());
                android.webkit.CookieManager.getInstance().removeAllCookie();
                android.webkit.WebStorage.getInstance().deleteAllData();
                break;
            case 56:
                // The event 56 payload must be a Boolean; a null payload throws when it is
                // unboxed.
                Boolean enable = (Boolean)event.getData();
                this.setGrayscale(enable.booleanValue());
                break;
            case 60:
                this.startForResult(new Intent(this.mContext, QrCodeScanActivity.class), 17);
                break;
            case 30:
                this.startForResult(new Intent(this.mContext, ScanBookQRNewActivity.class), 415);
        }

    }

    /**
     * All fragments must exist before setupViewPager stores them in tabEntries. The default tab
     * depends on login state. HomeDatas is cleared last, so the main badge stays off until the
     * layout is cached again.
     */
    @Override
    public void init() {
        ActivityHelper.setActive(false);
        this.defaultImageView = (ImageView)this.findViewById(R.id.ivDefault);
        this.image1View = (ImageView)this.findViewById(R.id.ivImage1);
        this.image2View = (ImageView)this.findViewById(R.id.ivImage2);
        this.image3View = (ImageView)this.findViewById(R.id.ivImage3);
        this.image4View = (ImageView)this.findViewById(R.id.ivImage4);
        this.image5View = (ImageView)this.findViewById(R.id.ivImage5);
        this.image6View = (ImageView)this.findViewById(R.id.ivImage6);
        this.image7View = (ImageView)this.findViewById(R.id.ivImage7);
        this.badgeLayout = (BadgeLayout)this.bindView(R.id.badgeLayout);
        boolean isOpenNews = AppConfigUtil.isNewPlatform();
        UserEntity user = UserSessionManager.getUser();
        // Only user type "2" counts as a student for the news button.
        boolean isStudent = user != null && "2".equals(user.getUserType());
        this.badgeLayout.setNewsVisible(AccountManager.getInstance().isOpenNewsTab() && isOpenNews && isStudent);
        AppInfo info = new AppBean();
        info.setYYID("bodaNews");
        this.newsFragment = WebViewNewsFragment.newInstance(new Gson().toJson(info), false);
        boolean hideAddress = AccountManager.getInstance().isHideContactTab();
        this.badgeLayout.setContactVisible(!hideAddress);
        this.badgeLayout.setWorkTabName("网办大厅");
        this.mainFragment = CustomMainFragmentV3.newInstance();
        this.yiBanFragment = YiBanFragment.newInstance();
        this.workFragment = CustomWorkFragment.newInstance();
        this.contactFragment = ContactFragment.newInstance();
        this.myPageFragment = MyPageFragment.newInstance();
        this.setupViewPager();
        this.bouncedPicturesDialog = new BouncedPicturesDialog(this.mContext);
        this.mainMessageManager = new MainPresenter();
        this.configClient = new AppConfigApi();
        if(LifeManagerHelper.isLogin()) {
            if(PushUtil.isPushEnabled()) {
                PushAgent.getInstance(this.getBaseActivity()).onAppStart();
            }

            this.selectTab(AppFlags.DEFAULT_TAB_LOGIN);
            if(this.jpushExtra != null) {
                JPushRouteUtil.INSTANCE.route(this.mContext, this.jpushExtra);
            }

            this.loadBannerPopup();
            SchoolUtil.refresh(this.mContext);
            CacheUtil.put("isNeedClearUserInfo", false);
        } else {
            this.selectTab(AppFlags.DEFAULT_TAB_GUEST);
        }

        this.checkAppUpdate();
        this.initMapApiKey();
        StartupInitializer.initAfterLogin();
        if(ActivityHelper.isDebugEnabled()) {
            PermissionUtil.init();
        }

        UmengHelper.handleIntent(this.mContext, this.getIntent());
        StatsStarter.start();
        CacheUtil.put("HomeDatas", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every tab fragment receives every result, whether or not it started the request, so each
        // fragment has to ignore the request codes it does not own.
        super.onActivityResult(requestCode, resultCode, data);
        if(this.mainFragment != null) {
            this.mainFragment.onActivityResult(requestCode, resultCode, data);
        }

        if(this.workFragment != null) {
            this.workFragment.onActivityResult(requestCode, resultCode, data);
        }

        if(this.contactFragment != null) {
            this.contactFragment.onActivityResult(requestCode, resultCode, data);
        }

        if(this.myPageFragment != null) {
            this.myPageFragment.onActivityResult(requestCode, resultCode, data);
        }

        if(this.yiBanFragment != null) {
            this.yiBanFragment.onActivityResult(requestCode, resultCode, data);
        }

        // Only the two scanner request codes started from onEventReceived are handled here: 17 for
        // QrCodeScanActivity and 415 for ScanBookQRNewActivity. All results, these two included,
        // have already gone to every tab fragment above.
        if(resultCode == RESULT_OK && (requestCode == 415 || requestCode == 17)) {
            String result = "";
            if(requestCode == 415) {
                result = data.getStringExtra("result");
            } else if(requestCode == 17) {
                result = QrCodeScanActivity.getScanResult(data);
            }

            DebugLogUtil.log("扫描结果", "result = " + result);
            if(TextUtils.isEmpty(result)) {
                Toast.makeText(this.getBaseActivity(), "二维码解析失败，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("result", result);

                // Routing of a scanned result depends on how JsonUtil.toMap ends. If it throws,
                // the substring tests in the catch block run in order, the first match returns,
                // and the last resort is a view intent. If it returns null, the map == null branch
                // runs. Otherwise the branch on the map's keys runs.
                Map map;
                try {
                    map = JsonUtil.toMap(result);
                } catch (Exception parseError) {
                    // Results that are not JSON: each branch below returns, so a broader test
                    // further down never sees a result an earlier test has claimed.
                    if(result.contains("/api/g/rq")) {
                        NXMZBean nxmzBean = new NXMZBean();
                        nxmzBean.setApp_id("YOUR_APP_ID");
                        nxmzBean.setType("CAS_APP");
                        nxmzBean.setUrl(result);
                        this.requestManager.setStringCallback(new NetRequestCallback<String>(String.class) {
                            @Override
                            public void onFinish(Object requestTag) {
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg, String extra, Object requestTag) {
                                CustomMainActivity.this.showToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(String resultCode, String resultMsg, String extra, String responseData, Object requestTag) {
                                // The URL to open arrives in extra, not in responseData.
                                AppJumpUtil.openUrl(CustomMainActivity.this, "", extra);
                            }
                        }).requestScanWithParams((new Gson()).toJson(nxmzBean), "", "");
                        return;
                    }

                    // The user id is encrypted and URL-encoded first; if either step throws, the
                    // plain session user id is appended. Example: "a?b=1" becomes
                    // "a?b=1&userCode=<id>", and "a" becomes "a?userCode=<id>".
                    if(result.contains("/paysec/pay/cm")) {
                        String userId = UserSessionManager.getUser().getUserId();

                        try {
                            userId = URLEncoder.encode(CryptoHelper.getInstance().encrypt(userId), "UTF-8");
                        } catch (Exception ignored) {
                        }

                        String url1 = result;
                        if(result.contains("?")) {
                            url1 = result + "&userCode=" + userId;
                        } else {
                            url1 = result + "?userCode=" + userId;
                        }

                        AppJumpUtil.openUrl(this.getBaseActivity(), "", url1);
                        return;
                    }

                    if(result.contains("oa_meeting_scan")) {
                        ScanApi scanApi = new ScanApi();
                        scanApi.setStringCallback(new NetRequestCallback<String>(String.class) {
                            @Override
                            public void onFailure(String resultCode, String msg, String extra, Object requestTag) {
                                super.onFailure(resultCode, msg, extra, requestTag);
                                CustomMainActivity.this.showToast(msg);
                            }

                            @Override
                            public void onSuccess(String resultCode, String resultMsg, String extra, String responseData, Object requestTag) {
                                // As in the other scan callbacks, the URL to open is taken from
                                // extra.
                                AppJumpUtil.openUrl(CustomMainActivity.this.getBaseActivity(), "", extra);
                            }
                        }).requestScanCode(result);
                        return;
                    }

                    if(result.contains("/spa/meeting/static4mobile/index.html#/signResult")) {
                        this.handleScanCode(result, 3);
                        return;
                    }

                    if(result.startsWith("cs=selfprint")) {
                        this.handleScanCode(result, 4);
                        return;
                    }

                    if(result.contains("/pages/account/login/erweima")) {
                        this.handleScanCode(result, 5);
                        return;
                    }

                    // Last resort for results that are not JSON: hand the text to the system to
                    // view. If startActivity throws, for example when no activity handles the URI,
                    // the raw text is shown in QrCodeScanResultActivity.
                    try {
                        Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(result);
                        viewIntent.setData(uri);
                        this.startActivity(viewIntent);
                        return;
                    } catch (Exception e) {
                        Intent intent1 = new Intent(this.getBaseActivity(), QrCodeScanResultActivity.class);
                        intent1.putExtra("QrCodeScanResult", result);
                        this.startActivity(intent1);
                        return;
                    }
                }

                String accountName;
                String ticket;
                String secretKey;
                if(map == null) {
                    // A ticket is attached only when the result starts with the prefix and
                    // isSameOrigin also confirms the scheme, host and port with no user info. A
                    // prefix test alone would also accept a longer host that begins with the same
                    // text.
                    if(result.startsWith("http://service.campus.example:8082") && isSameOrigin(result, "http://service.campus.example:8082")) {
                        accountName = UserSessionManager.getAccountName();
                        ticket = null;

                        // The ticket is the Access-Token header JSON, encrypted with the session
                        // secret key. Any failure here abandons the jump and shows the
                        // parse-failure toast.
                        try {
                            secretKey = UserSessionManager.getSecretKey(null, false);
                            String accessToken = buildAccessHeaders().get("Access-Token");
                            ticket = CryptoUtil.encrypt(accessToken, secretKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.showToast("二维码解析失败，请重试");
                            return;
                        }

                        String url2 = null;

                        try {
                            // The URL-encoded ticket is joined to the account name with
                            // underscores and appended with "&", after the scanned text as it was.
                            url2 = result + "&ticket=" + URLEncoder.encode(ticket, "UTF-8") + "_" + accountName + "_xinzhongxin&appKey=YOUR_APP_KEY";
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        DebugLogUtil.log("跳转url", result);
                        AppJumpUtil.openUrl((BaseActivity)this.mContext, "", url2);
                    } else if(result.contains("/bpm/rule")) {
                        this.openScannedUrlByPost(result);
                    } else if(result.contains("open.weixin.qq.com")) {
                        this.openScannedUrl(result);
                    } else {
                        this.requestScanRoute(result);
                    }
                } else {
                    // Branch order matters for maps that have a "type" key. With LY_CAS_CAM in the
                    // text such a map opens PolymerizationActivity, and without app_id it goes to
                    // scan login. Only one that has app_id can reach the meetingSign and
                    // qrcode_type tests, and it gets to the location report only if neither
                    // matches.
                    if(map.get("type") != null && result.contains("LY_CAS_CAM")) {
                        this.navigateTo(this.mContext, "/main/PolymerizationActivity", bundle);
                    } else if(map.get("type") != null && !result.contains("app_id")) {
                        this.navigateTo(this.mContext, RouteNames.routerScanLogin, bundle);
                    } else if(result.contains("meetingSign")) {
                        this.handleScanCode(result, 1);
                    } else if(map.get("qrcode_type") != null) {
                        this.navigateTo(this.mContext, RouteNames.meetingAttend, bundle);
                    } else if(map.get("type") != null && result.contains("app_id")) {
                        this.startLocationReport(result);
                    } else if(result.contains("common_fixedClock")) {
                        this.handleScanCode(result, 2);
                    } else {
                        this.requestScanRoute(result);
                    }
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.bouncedPicturesDialog != null && this.bouncedPicturesDialog.isShowing()) {
            this.bouncedPicturesDialog.dismiss();
        }

        if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        // Setting the field to null is what ends the read loop in connectSocket. If close throws,
        // the field keeps its value.
        if(this.socketClient != null) {
            try {
                this.socketClient.close();
                this.socketClient = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A back press without repeat never finishes the activity; it moves the task to the background
     * instead. When android_exit_dialog is "1", a confirmation comes first, and the move runs 200
     * ms after the dialog is dismissed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(BackPressHelper.shouldIntercept()) {
                BackPressHelper.intercept();
                // intercept() is not expected to return normally
                throw null;
            }

            if("1".equals(AppConfigUtil.getValue("android_exit_dialog"))) {
                PopupHelper.showConfirmDialog(this.getBaseActivity(), "", "确认退出APP？", "取消", "确认", new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        dialog.dismiss();
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveTaskToBack(true);
                            }
                        }, 200L);
                    }

                    @Override
                    public void onCancel(ConfirmDialog dialog) {
                    }
                });
            } else {
                this.moveTaskToBack(true);
            }

            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Reacts only to the springboard extra. jumpToLogin opens the app tab when logged in and login
     * otherwise. switchToApp reloads the main page and opens the notification detail when
     * jpushExtra is set.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StartupInitializer.initAfterLogin();
        String jpushAction = intent.getStringExtra("springboard");
        if(!TextUtils.isEmpty(jpushAction)) {
            if("jumpToLogin".equals(jpushAction)) {
                if(LifeManagerHelper.isLogin()) {
                    this.badgeLayout.performAppClick();
                } else {
                    this.navigateTo(this.mContext, RouteNames.launchLogin, (Bundle)null);
                }
            } else if("switchToApp".equals(jpushAction)) {
                this.mainFragment.onLazyLoad();
                if(this.jpushExtra != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", this.jpushExtra.TITLE);
                    bundle1.putString("CONTENT", this.jpushExtra.CONTENT);
                    ((BaseActivity)this.mContext).navigateTo((BaseActivity)this.mContext, RouteNames.routerMainNotificationDetail, bundle1);
                }
            }
        }

    }

    /**
     * Unread counts refresh only when currentTab is main or work. A disconnected socket is
     * reconnected off the main thread, and the read loop in connectSocket keeps polling the same
     * client.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.showPendingDialogs();
        if(LifeManagerHelper.isLogin() && ("main".equals(this.currentTab) || "work".equals(this.currentTab))) {
            this.loadUnreadNums();
        }

        (new Thread(new Runnable() {
            @Override
            public void run() {
                SocketClient client = socketClient;
                if(client != null && !client.isConnected()) {
                    try {
                        socketClient.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        })).start();
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public int getVersionCode() {
        PackageManager manager = this.getPackageManager();

        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return code;
    }

    public String getCurrentTab() {
        return this.currentTab;
    }

    /**
     * Sends one last-known network location with code once permission is granted. Updates are
     * requested and then removed before this returns. Either fine or coarse permission is enough.
     * No fix, or a latitude or longitude of exactly 0, shows the retry toast instead.
     */
    public void startLocationReport(final String code) {
        locationManager = (LocationManager)this.mContext.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        this.requestPermission(new PermissionCallback() {
            @Override
            public void onDenied(int permissionRequestCode, List<String> perms) {
                DebugLogUtil.log("TAG", "permissionRequestCode = " + permissionRequestCode + "\nperms = " + (new Gson()).toJson(perms));
            }

            @Override
            public void onGranted(int permissionRequestCode, List<String> perms) {
                if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000L, 10.0F, locationListener);
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                double longitude = location != null ? location.getLongitude() : 0.0D;
                double latitude = location != null ? location.getLatitude() : 0.0D;
                DebugLogUtil.log("onLocationChanged111", "longitude = " + longitude + "\nlatitude = " + latitude);
                if(longitude != 0.0D && latitude != 0.0D) {
                    requestManager.setStringCallback(new NetRequestCallback<String>(String.class) {
                        @Override
                        public void onFinish(Object requestTag) {
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg, String extra, Object requestTag) {
                        }

                        @Override
                        public void onSuccess(String resultCode, String resultMsg, String extra, String responseData, Object requestTag) {
                            // The URL to open arrives in extra.
                            AppJumpUtil.openUrl(CustomMainActivity.this, "", extra);
                        }
                    }).requestScanWithParams(code, "" + longitude, "" + latitude);
                } else {
                    showToast("获取经纬度出错，请重试");
                }

                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_main;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        this.jpushExtra = (JPushExtraBean)intent.getSerializableExtra("jpush_extra");
        return true;
    }

    @Override
    public void initTitle(TitleBar titleBar) {
    }

    private static boolean isSameOrigin(String url, String origin) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(origin);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort()
                && TextUtils.isEmpty(target.getUserInfo());
    }

    /**
     * Example: "value=host" gives "host". Null, empty and unprefixed text is returned unchanged.
     */
    public String stripValuePrefix(String text) {
        if(!TextUtils.isEmpty(text) && text.startsWith("value=")) {
            text = text.substring("value=".length(), text.length());
        }

        return text;
    }

    /**
     * Gson target for the id 2 scan response. Only type "1" with its jumpUrl and yyid is used.
     */
    public class ExtraBean implements INotProguard {
        String yyid;
        String jumpUrl;
        String type;

        public ExtraBean() {
        }

        public String getJumpUrl() {
            return this.jumpUrl;
        }

        public String getType() {
            return this.type;
        }

        public String getYyid() {
            return this.yyid;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setYyid(String yyid) {
            this.yyid = yyid;
        }
    }

    /**
     * Serialized with Gson as the request body for scanned results that contain /api/g/rq.
     */
    public class NXMZBean implements INotProguard {
        private String type;
        private String url;
        private String app_id;

        public NXMZBean() {
        }

        public String getApp_id() {
            return this.app_id;
        }

        public String getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The tag finds a page in selectTabByTag and also serves as the page title.
     */
    static class FragmentEntry {
        private String tag;
        private Fragment fragment;

        public FragmentEntry(String tag, Fragment fragment) {
            this.tag = tag;
            this.fragment = fragment;
        }
    }

    /**
     * getItem returns the fragment instances the activity holds. FragmentPagerAdapter calls it
     * only when no fragment is already attached for that position.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        ArrayList<FragmentEntry> entries;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The list itself is kept, not copied, so any later change to tabEntries needs another
         * notifyDataSetChanged.
         */
        public void setEntries(ArrayList<FragmentEntry> entries) {
            this.entries = entries;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.entries == null?0:this.entries.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.entries.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.entries.get(position).tag;
        }
    }
}
