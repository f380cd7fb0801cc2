/*
 * Home screen fragment that shows a strip of titled tabs over a swipeable pager, a school logo and
 * a top-right entry area. loadTabs picks the tab source: a logged-out user gets one
 * CustomWMHFragment page with the strip hidden. A logged-in user triggers a server request whose
 * tabs are sorted, mapped to page fragments, given to TabPagerAdapter and then restored to the
 * saved selection. The selected tab id is saved on each tab or page change, and onStart repeats
 * the request until one success has been seen. Top-right entries arrive as JSON through event code
 * 51, and their clicks go through onAppClicked, which for one school id first runs a server check
 * and unlock verification via MainTabCallback.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.pelnevel.android.lyyd.base.ImageUrlResolver;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.prefs.AppTypeUtil;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.base.statistics.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.config.global.GlobalConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.data.log.ActionLogUtil;
import com.pelnevel.android.lyyd.report.baseapp.base.data.user.login.info.AccountManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.image.core.ImageLoadListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.image.core.ImageOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugLogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DrawableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventPoster;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScanHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.XPopupUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppModel;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigUtil;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;
import com.pelnevel.android.report.mobile_campus.module.main.presenter.MainPresenter;
import com.pelnevel.android.report.mobile_campus.module.main.view.BaseMainFragment;
import com.pelnevel.android.report.mobile_campus.module.main.view.ICampusFragment;
import com.pelnevel.android.report.mobile_campus.module.main.view.IOfficeFragment;
import com.pelnevel.android.report.mobile_campus.module.main.widget.HomeRightFunctionEnterDialog;
import com.pelnevel.android.report.mobile_campus.module.tabset.model.TabSetModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主页
 */

public class CustomMainFragmentV3 extends BaseFragmentEx {

    ///////////////////////////////////////////////////////////////////////////
    // views
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 标题tab
     */
    private SlidingTabLayout tabLayout;

    /**
     * 横滑页面
     */
    private ViewPager viewPager;

    /**
     * 头部右侧扫描入口
     */
    private ImageView scanView;
    /**
     * Plus button shown instead of scanView when there are two or more top-right entries; its
     * click opens a popup list of all of them.
     */
    private ImageView addView;

    /**
     * Holds the logo; initLogo sets its height from the screen width.
     */
    private RelativeLayout imageLayout;
    private RelativeLayout rootLayout;
    /**
     * School header image, tinted with the school main color unless the theme check in initLogo
     * says to keep its own colors.
     */
    private ImageView logoView;
    /**
     * 多状态视图
     */
    private MultiStateView multiStateView;

    /**
     * Becomes true on the first onSuccess of the tab request, whatever its code or content, and
     * nothing here resets it; onStart checks it so a logged-in user's tabs are requested until one
     * reply arrives.
     */
    private boolean hasLoadedTabs;

    private boolean loadingTabs;

    ///////////////////////////////////////////////////////////////////////////
    // data
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 标签集合
     */
    private ArrayList<TabEntry> tabs = new ArrayList<>();
    /**
     * Holds a reference to the same tabs list, not a copy, so clearing or refilling tabs changes
     * what the adapter sees; setTabs is what tells the pager about it.
     */
    private TabPagerAdapter tabAdapter;
    AppModel appModel;
    UnlockVerifier unlockVerifier;
    private TabSetModel tabSetModel = new TabSetModel();
    ///////////////////////////////////////////////////////////////////////////
    // 标签设置
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 加载标签通过查询主页提取的标签
     */
    private void loadTabs() {
        // Only a logged-in user gets tabs from the server; the logged-out branch builds the page
        // list locally and does not touch hasLoadedTabs.
        if (LifeManagerHelper.isLogin()) {
            loadMainTabs();
        } else {
            // Rebuilds the list as one CustomWMHFragment page with id "1" and hides the strip,
            // since a single tab needs no switcher. Both initViews and onLazyLoad call loadTabs,
            // and it needs tabAdapter and tabLayout, so it cannot run before initViews.
            tabs.clear();
            tabLayout.setVisibility(View.GONE);
            CustomWMHFragment mainWMHFragment=CustomWMHFragment.newInstance(this);
            TabEntry tabEntry = new TabEntry(mainWMHFragment, "微门户", "1");
            tabs.add(tabEntry);
            tabAdapter.setTabs(tabs);
        }
    }

    /**
     * Width in pixels of the default display, read from the window manager's metrics; initLogo
     * scales the logo height from it.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 加载标签式 主页标签
     */
    private void loadMainTabs() {

        final MainPresenter mainPresenter = new MainPresenter();
        // Cleared in onFinish. While it is true, onStart will not start a second tab request.
        loadingTabs = true;
        NetRequestCallback<MainTab> netRequestCallback = new NetRequestCallback<MainTab>(MainTab.class) {
            @Override
            public void onFinish(Object o) {
                // Falls back to one CustomWMHFragment tab with id "1" when the adapter holds none,
                // as on a first load where onSuccess did not rebuild the tabs.
                LoadingDialog.dismiss();
                if (tabAdapter.getCount() <= 0) {
                    tabs.clear();
                    CustomWMHFragment mainWMHFragment=CustomWMHFragment.newInstance(CustomMainFragmentV3.this);
                    TabEntry tabEntry = new TabEntry(mainWMHFragment, "微门户", "1");
                    tabs.add(tabEntry);
                    tabAdapter.setTabs(tabs);
                }
                // Hides the strip when at most one tab exists, overriding the VISIBLE set in
                // onSuccess when that ran first; a one-item server list therefore ends with the
                // strip hidden.
                if (tabAdapter.getCount() <= 1) {
                    tabLayout.setVisibility(View.GONE);
                }
                loadingTabs = false;
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                // Shows the loading dialog that onFinish dismisses.
                LoadingDialog.show(CustomMainFragmentV3.this.context, false);
            }

            @Override
            public void onFailure(String code, String message, String extra, Object tag) {

            }

            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<MainTab> data, Object tag) {
                // Set on any success, even when code is not "0" or the list is empty. After that,
                // onStart does not retry the request.
                hasLoadedTabs = true;
                // Tabs are rebuilt only for code "0" with a non-empty list. Otherwise whatever
                // the adapter already holds is kept.
                if ("0".equals(code) && null != data && data.size() > 0) {
                    tabLayout.setVisibility(View.VISIBLE);
                    //排序数据,默认根据SORT从小到大排列
                    sortTabs(data);
                    // Pages are rebuilt and handed to the adapter before the strip is bound, so
                    // setViewPager sees the new pages and titles.
                    initViewPagerData(data);
                    tabLayout.setViewPager(viewPager);
                    // Runs last because it needs the rebuilt tabs list.
                    selectSavedTab();

                }
            }
        };
        // Nothing is sent until start(); the presenter is created fresh on each call.
        mainPresenter.getMainTabs(netRequestCallback).start();
    }

    /**
     * 根据返回的APP设置头部右侧两个入口的内容
     *
     * @param data 数据
     */
    private void setupTopRightEntries(ArrayList<AppBean> data) {
        DebugLogUtil.logData("右上角功能入口", data);
        // Null or empty data hides both views. One entry shows its icon in scanView, and a click
        // goes straight to onAppClicked. Two or more show the black-tinted plus icon in addView,
        // and a click opens a popup list anchored below it.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {//一个入口直接点击，并显示app
                addView.setVisibility(View.GONE);
                scanView.setVisibility(View.VISIBLE);
                final AppBean appBean = data.get(0);
                // The default app icon serves for the placeholder image states while the entry
                // icon loads.
                ImageOptions options = ImageLoader.buildOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
                ImageLoader.displayImage(0, ImageUrlResolver.resolve(appBean.getYYTB()), scanView, options);
                scanView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAppClicked(appBean);
                    }
                });
            } else {//显示可点击的+  点击显示多个入口
                addView.setVisibility(View.VISIBLE);
                scanView.setVisibility(View.GONE);
                Drawable drawable = DrawableUtil.getTintedDrawable(getContext(), R.mipmap.icon_home_top_add, R.color.black);
                addView.setImageDrawable(drawable);
                addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup is built on every click, and data is the list captured when
                        // this listener was set, so it reflects the latest event 51 that had two
                        // or more entries.
                        HomeRightFunctionEnterDialog dialog = (HomeRightFunctionEnterDialog) XPopupUtil.showAttached(addView, PopupPosition.Bottom, PopupAnimation.ScrollAlphaFromTop, 0, 0, new HomeRightFunctionEnterDialog(getContext()));
                        dialog.popupInfo.autoDismiss = true;
                        dialog.show();
                        dialog.setDatas(data);
                        dialog.setOnMClickListener(new HomeRightFunctionEnterDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(AppBean bean, int p) {
                                onAppClicked(bean);
                            }
                        });
                    }
                });
            }
        } else {
            addView.setVisibility(View.GONE);
            scanView.setVisibility(View.GONE);
        }

    }

    /**
     * 点击跳转app对应页面
     *
     * @param appBean
     */
    private void onAppClicked(final AppBean appBean) {
        // A logged-in user at school id "CDJS" goes through a server check first. Otherwise,
        // "scan" and "huaweiScan" log the scan event and ask for permission before posting an
        // event, and any other id opens the app directly.
        if (UserSessionManager.getUser() != null) {//登录
            if ("CDJS".equals(AccountManager.getInstance().getSchoolId())) {
                LoadingDialog.show(getContext());
                // The loading dialog shown here is dismissed in MainTabCallback.onFinish. On
                // success the response string goes to an unlock verifier whose success reaches
                // AppLaunchCallback, which repeats the scan/open branching of the else branch
                // below.
                new AppModel().requestAppVerification(appBean.getYYID(), new MainTabCallback(CustomMainFragmentV3.this, String.class, appBean));
            } else {
                if ("scan".equals(appBean.getYYID())) {//登录,scan
                    ScanHelper.onEvent(context, "scan");
                    ActionLogUtil.log("scan");
                    StatisticsUtil.INSTANCE.onEvent(appBean.getYYID(), "");
                    requestPermission(new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode, List<String> permissions) {
                            String type = AppConfigUtil.getValue("android_scan_model");
                            // Posts event 30 unless the config value android_scan_model is exactly
                            // "2", which selects 60. For example, empty, "1" or "3" each give 30.
                            if (TextUtils.isEmpty(type) || !"2".equals(type)) {
                                EventPoster.post(30, null);
                            } else {
                                EventPoster.post(60, null);
                            }
                        }
                    });
                } else if ("huaweiScan".equals(appBean.getYYID())) {
                    //扫描华为识别码
                    ScanHelper.onEvent(context, "scan");
                    ActionLogUtil.log("scan");
                    StatisticsUtil.INSTANCE.onEvent(appBean.getYYID(), "");
                    requestPermission(new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode, List<String> permissions) {
                            EventPoster.post(60, null);
                        }
                    });
                } else {
                    openApp(appBean);
                }
            }
        } else {//未登录
            // Logged out, "scan" posts event 30 after permission without reading
            // android_scan_model as the logged-in branch does.
            if (appBean.getYYID().equals("scan")) {//未登录扫描
                ScanHelper.onEvent(context, "scan");
                ActionLogUtil.log("scan");
                StatisticsUtil.INSTANCE.onEvent(appBean.getYYID(), "");
                requestPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> permissions) {
                        EventPoster.post(30, null);
                    }
                });
            } else if ("huaweiScan".equals(appBean.getYYID())) {
                //扫描华为识别码
                ScanHelper.onEvent(context, "scan");
                ActionLogUtil.log("scan");
                StatisticsUtil.INSTANCE.onEvent(appBean.getYYID(), "");
                requestPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> permissions) {
                        EventPoster.post(60, null);
                    }
                });
            } else {
                openApp(appBean);
            }
        }
    }

    /**
     * 更新adapter数据
     *
     * @param data 适配要显示的数据
     */
    private void initViewPagerData(ArrayList<MainTab> data) {

        // Maps server tab ids to pages: "1" is CustomWMHFragment, "2" is ICampusFragment and "3"
        // is IOfficeFragment. Any other id is skipped, so tabs can be shorter than data. For
        // example, ids [1, 5, 3] give two tabs at indices 0 and 1. An empty or null NAME becomes
        // "" so the title is never null.
        tabs.clear();
        for (int i = 0; i < data.size(); i++) {
            final MainTab bean = data.get(i);
            if (TextUtils.isEmpty(bean.NAME)) {
                bean.NAME = "";
            }
            BaseMainFragment fragment = null;
            if ("1".equals(bean.ID)) {
                fragment=CustomWMHFragment.newInstance(this);
            } else if ("2".equals(bean.ID)) {
                fragment = ICampusFragment.newInstance();
            } else if ("3".equals(bean.ID)) {
                fragment = IOfficeFragment.newInstance();
            }

            if (fragment != null) {
                fragment.setOnLoadListener(new BaseMainFragment.OnLoadListener() {
                });
                final TabEntry tabEntry = new TabEntry(fragment, bean.NAME, bean.ID);
                tabs.add(tabEntry);
            }
        }
        // Called after tabs is cleared and refilled; setTabs triggers notifyDataSetChanged so the
        // pager drops the old pages.
        tabAdapter.setTabs(tabs);
    }

    /**
     * 选择已记录的tab
     */
    private void selectSavedTab() {
        // Reads the id saved by the tab and page listeners in initListeners; when no tab matches,
        // index 0 is selected.
        String mainSelectTab = AppTypeUtil.getString("mainSelectTab");
        int selectTab = 0;
        for (int i = 0; i < tabs.size(); i++) {
            // selectTab is an index into tabs, which may have skipped some entries of data.
            if (mainSelectTab.equals(tabs.get(i).tabId)) {
                selectTab = i;
                break;
            }
        }
        if (selectTab <= tabs.size() - 1 && tabs.size() > 0) {
            // Moving to the last page first makes the next move to selectTab a real change
            // whenever selectTab differs from the last index, so onPageSelected fires for it even
            // if it was already current. For example, with 3 tabs on page 0 and saved page 0, the
            // pager goes 0 to 2 to 0 and onPageSelected(0) runs.
            viewPager.setCurrentItem(tabs.size() - 1, false);
            viewPager.setCurrentItem(selectTab, false);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化
    ///////////////////////////////////////////////////////////////////////////
    public static CustomMainFragmentV3 newInstance() {
        CustomMainFragmentV3 customMainFragment = new CustomMainFragmentV3();
        Bundle bundle = new Bundle();
        customMainFragment.setArguments(bundle);
        return customMainFragment;
    }

    private void initLogo() {
        // The height is screen width times 88/750 in integer math. On a 1080 px wide screen, 1080
        // * 88 = 95040, and 95040 / 750 = 126 px.
        int logoHeight = getScreenWidth(context) * 88 / 750;
        DebugLogUtil.log("设置顶部学校图标", "logoHeight = " + logoHeight);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        layoutParams.height = logoHeight;
        imageLayout.setLayoutParams(layoutParams);

        // Loads the school header image into logoView; only successful completion is handled.
        ImageLoader.loadImage(context,
                SchoolEntityUtils.getSchoolEntity().getCampusHead(), logoView,
                new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String uri, View view) {

                    }

                    @Override
                    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                        // Decides whether the image keeps its own colors. With newHomeEnabled it
                        // follows getNewHome() == 1; otherwise the string resource
                        // is_main_top_icon_compatible must be "true". When the answer is no, the
                        // loaded drawable is tinted with the school main color.
                        boolean showTheme;
                        if (GlobalConfig.newHomeEnabled) {
                            showTheme = SchoolEntityUtils.getSchoolEntity().getNewHome() == 1;
                        } else {
                            showTheme = "true".equals(BaselibarayApplication.getApplication().getResources()
                                    .getString(R.string.is_main_top_icon_compatible));
                        }
                        if (!showTheme) {
                            Drawable wrap = DrawableCompat.wrap(logoView.getDrawable());
                            DrawableCompat.setTintList(wrap, ColorStateList.valueOf(SchoolEntityUtils.getSchoolEntity().getMainColor()));
                            logoView.setImageDrawable(wrap);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String uri, View view, String message) {

                    }

                    @Override
                    public void onLoadingCancelled(String uri, View view) {

                    }
                });
    }

    /**
     * 标签页
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Same list object as the fragment's tabs, set through setTabs.
         */
        ArrayList<TabEntry> tabs;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTabs(ArrayList<TabEntry> tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero pages until setTabs has been called once.
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one. FragmentPagerAdapter asks for
            // it only when no fragment with this item id is already in the child manager, which is
            // why getItemId must differ per instance.
            return tabs.get(position).fragment;
        }

        /** Each page has its own id, so a new page at a reused position is not taken for the old one. */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(tabs.get(position).fragment);
        }

        /** After the tabs are replaced, every page is placed again. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

    @Override
    public void onEventMessage(EventBusBean event) {
        super.onEventMessage(event);
        switch (event.getCode()) {
            case 51://刷新头部右侧入口
                // Event 51 carries a JSON array of AppBean as a string; a null or empty string
                // hides both top-right views.
                String data = (String) event.getData();
                if (TextUtils.isEmpty(data)) {
                    setupTopRightEntries(null);
                } else {
                    ArrayList<AppBean> appBeans = new Gson().fromJson(data, new TypeToken<List<AppBean>>() {
                    }.getType());
                    setupTopRightEntries(appBeans);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_main_v3;
    }

    @Override
    public boolean isLazyEnabled(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Reloads tabs when the lazy load fires, in addition to the call made at the end of
        // initViews.
        loadTabs();
    }

    @Override
    public void initListeners() {
        // The strip and the pager both save the selected tab id and resize the titles, since
        // either one can change the selection. The bounds check skips saving an index outside
        // tabs, but the titles are resized regardless.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int tab) {
                if (tab >= 0 && tab <= tabs.size() - 1) {
                    AppTypeUtil.putString("mainSelectTab", tabs.get(tab).tabId);
                }
                updateTabTextSize(tab);
            }

            @Override
            public void onTabReselect(int tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position <= tabs.size() - 1) {
                    AppTypeUtil.putString("mainSelectTab", tabs.get(position).tabId);
                }
                updateTabTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void openApp(AppBean item) {
        // Records the app id event, then opens the app with the hosting activity, which must be a
        // BaseActivity for the cast to succeed.
        StatisticsUtil.INSTANCE.onEvent(item.getYYID(), "");
        AppJumpUtil.openApp(((BaseActivity) getActivity()), item);
    }

    @Override
    public void initViews() {
        // The views are looked up first because initLogo, the adapter setup and loadTabs all use
        // them.
        tabLayout = (SlidingTabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.vp_pager);
        scanView = (ImageView) findView(R.id.ivScan);
        addView = (ImageView) findView(R.id.ivAdd);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        logoView = (ImageView) findView(R.id.img_logo1);
        imageLayout = (RelativeLayout) findView(R.id.rlImage);
        rootLayout = (RelativeLayout) findView(R.id.rlLayout);

        initLogo();

        // The pages live inside this fragment, so the adapter uses the child fragment manager.
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setIndicatorColor(SchoolEntityUtils.getSchoolEntity().getMainColor());

        appModel = new AppModel();
        unlockVerifier = new UnlockVerifier();
        // Runs last because loadTabs needs tabAdapter and tabLayout from above.
        loadTabs();
    }

    public void onAddClick() {
        // A logged-in user opens the common-app editor for a result with request code 110; others
        // get a login prompt.
        if (LifeManagerHelper.isLogin()) {
            StatisticsUtil.INSTANCE.onEvent("XXLB", "");
            openPageForResult(context, RouteNames.routerEditCommonApp, null, 110);
        } else {
            showLoginTips();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every tab fragment receives each result, whether or not it started the request.
        if (tabs != null && tabs.size() > 0) {
            for (TabEntry entry : tabs) {
                if (entry.fragment != null) {
                    entry.fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (isAdded()) super.onStart();
        // tabLayout is null before initViews, which gives -1. With tabPosition > 0, only a current
        // page after the first is started here, and only if its fragment is added.
        int tabPosition = tabLayout == null ? -1 : tabLayout.getCurrentTab();
        if (tabPosition > 0 && tabPosition <= tabs.size() - 1) {
            boolean tabFragmentAdded = tabs.get(tabPosition).fragment.isAdded();
            if (tabFragmentAdded) {
                tabs.get(tabPosition).fragment.onStart();
            }
        }
        // Repeats the tab request for a logged-in user until a success has been recorded, unless
        // one is already running. For example, a user who logs in while the logged-out single tab
        // is shown gets server tabs on the next start.
        if (isAdded() && LifeManagerHelper.isLogin() && !hasLoadedTabs && !loadingTabs) {
            loadMainTabs();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Needs tabLayout from initViews; as in onStart, only a current page after index 0 is
        // stopped here.
        int tabPosition = tabLayout.getCurrentTab();
        if (tabPosition > 0 && tabPosition <= tabs.size() - 1) {
            tabs.get(tabPosition).fragment.onStop();
        }
    }

    private void updateTabTextSize(int position) {
        // The selected title is 16 and all others 14; TextView.setTextSize(float) takes sp units.
        // Every index in tabs must have a title view in the strip.
        for (int i = 0; i < tabs.size(); i++) {
            if (position == i) {
                TextView titleView = tabLayout.getTitleView(i);
                titleView.setTextSize(16);
                continue;
            }
            TextView titleView = tabLayout.getTitleView(i);
            titleView.setTextSize(14);
        }
    }

    private void showLoginTips() {
        // Confirming navigates to the login route and then closes the dialog.
        TipsDialog dialog = new TipsDialog(context) {
            @Override
            public void onConfirm() {
                CustomMainFragmentV3.this.navigateTo(CustomMainFragmentV3.this.context, RouteNames.launchLogin, null);
                dismiss();
            }
        };
        dialog.setContent(getString(R.string.mobile_campus_login_tips));
        dialog.show();
    }

    private void sortTabs(ArrayList<MainTab> data) {
        // Sorts ascending by SORT parsed as int. compare returns 1 only when tab1's value is
        // greater; otherwise it returns -1, including when either value fails to parse. For
        // example, SORT "2" against "1" gives 1, so "1" moves ahead.
        Collections.sort(data, new Comparator<MainTab>() {
            @Override
            public int compare(MainTab tab1, MainTab tab2) {
                int value = -1;
                try {
                    if (Integer.parseInt(tab1.SORT) > Integer.parseInt(tab2.SORT)) {
                        value = 1;
                    }
                } catch (Exception e) {
                    value = -1;
                }
                return value;
            }
        });
    }

    /**
     * Pairs a page fragment with its strip title and server tab id; the id is what gets saved
     * under mainSelectTab and matched by selectSavedTab.
     */
    static class TabEntry {
        private Fragment fragment;
        private String title;
        private String tabId;

        public TabEntry(Fragment fragment, String title, String tabId) {
            this.fragment = fragment;
            this.title = title;
            this.tabId = tabId;
        }
    }
}
