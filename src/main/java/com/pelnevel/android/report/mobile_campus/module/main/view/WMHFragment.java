/*
 * When the page is first shown, loads the home modules for the tab id stored in its arguments,
 * caches the reply for tab 1, and rebuilds a vlayout list under one DelegateAdapter. Each module
 * becomes an optional title adapter followed by the adapter for its type; types with no branch,
 * such as 11, show only their title. Click handling comes from protected factory methods that
 * subclasses can override. The default listener classes receive the fragment itself. onFinish then
 * tells the load listener the page is done.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.modules.common.newUi.adapter.CustomMainNewWebViewAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppAdapterV2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppModel;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.gesture.UnlockVerifier;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.LabelAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainGroupTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ModuleDisplayAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.QuickEnterWithDiscriptionAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.OnAppClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微门户页：按页签（参数 tabId）从服务端取主页模块（页签 1 的缓存在 HomeDatas 下），依次显示分组标题和模块；
 * 模块中的点击交给本包的监听者
 */
public class WMHFragment extends BaseMainFragment {

    public AppModel presenter = new AppModel();
    public UnlockVerifier unlockVerifier = new UnlockVerifier();
    private RecyclerView moduleList;

    /**
     * The generic return keeps the subclass type, so each tab page's newInstance can return its
     * own fragment. The tab id is the only argument.
     */
    protected static <F extends WMHFragment> F withTab(F fragment, String tabId) {
        Bundle bundle = new Bundle();
        bundle.putString("tabId", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_wmh;
    }

    @Override
    public void initViews() {
        moduleList = (RecyclerView) findView(R.id.rvModules);
    }

    @Override
    public void onLazyLoad() {
        Map<String, String> params = new HashMap<>();
        // getArguments() is null unless withTab or setArguments ran first.
        params.put("tabId", getArguments().getString("tabId"));
        // The user id comes from the session at load time, so each lazy load follows the current
        // user.
        params.put("userId", UserSessionManager.getUser().getUserId());
        NetHelper.post("/mobileapi/home/modules", params, new NetRequestCallback<MainList>(MainList.class) {
            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<MainList> modules, Object tag) {
                // A reply can arrive after the fragment is detached; returning early skips both
                // the cache write and the view rebuild.
                if (!isAdded()) {
                    return; // the page is gone
                }
                if ("1".equals(getArguments().getString("tabId"))) {
                    // Only tab 1's reply is cached, replacing the last copy. The JSON is the
                    // module list as returned, with every typed list included.
                    CacheUtil.putString("HomeDatas", new Gson().toJson(modules));
                }
                // Each successful reply rebuilds the whole list with new adapters rather than
                // updating the old ones.
                showModules(modules);
            }

            @Override
            public void onFinish(Object tag) {
                // The load listener is told from onFinish, separately from onSuccess, so it does
                // not depend on the early return above.
                onLoadListener.onLoadFinished();
            }
        });
    }

    private void showModules(List<MainList> modules) {
        // A new layout manager and DelegateAdapter are built on each call, replacing the ones from
        // any earlier load.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        moduleList.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        for (MainList module : modules) {
            // The title adapter is built for every module even when it is not shown, because the
            // type 7 listener and the web card both use it. Type 12 marks it WEB and every other
            // type APPS.
            MainGroupTitleAdapter title = new MainGroupTitleAdapter(module.MODULENAME,
                    "12".equals(module.MODULETYPE) ? MainGroupTitleAdapter.MainGroupTitleType.WEB : MainGroupTitleAdapter.MainGroupTitleType.APPS);
            // A null or empty MODULENAME drops the title row, but the object is still used below.
            if (!TextUtils.isEmpty(module.MODULENAME)) {
                adapters.add(title);
            }
            if ("2".equals(module.MODULETYPE)) {
                // Example: 9 apps in the four-column grid fill two full rows and one cell of a
                // third.
                adapters.add(new LabelAdapter<>(module.appInfo, 4, homeModuleListener()));
            } else if ("3".equals(module.MODULETYPE)) {
                adapters.add(new QuickEnterWithDiscriptionAdapter(module.data3, quickEnterListener()));
            } else if ("5".equals(module.MODULETYPE)) {
                adapters.add(new ModuleDisplayAdapter(module.data5, moduleDisplayListener()));
            } else if ("7".equals(module.MODULETYPE)) {
                // This is set before the adapter list is installed, so the first bind already sees
                // it. The default factory returns null, which leaves the title with no plus icon
                // and no click action.
                title.setOnTitleClickListener(addEntryListener());
                // The listener is built with the same list the adapter shows.
                adapters.add(new AppAdapterV2(module.data7, appItemListener(module.data7)));
            } else if ("10".equals(module.MODULETYPE)) {
                // Created once per module and captured by the anonymous listener below, which
                // adapts LabelAdapter's callback to OnAppClickListener.
                final OnAppClickListener widgetListener = widgetListener();
                adapters.add(new LabelAdapter<>(module.data10, 4, new ItemClickListener<AppBean>() {
                    @Override
                    public void onItemClick(View view, AppBean data, int position) {
                        widgetListener.onAppClick(view, data, position);
                    }
                }));
            } else if ("12".equals(module.MODULETYPE)) {
                // The web card gets the title adapter whether or not it was added above.
                CustomMainNewWebViewAdapter webCard = new CustomMainNewWebViewAdapter(title);
                webCard.setUrl(module.MODULEURL);
                // The width passed is the screen width in dp units, not pixels.
                webCard.setItemWidth(getResources().getConfiguration().screenWidthDp);
                adapters.add(webCard);
            }
        }
        // Adapters keep the order of the modules in the reply, with each title directly before its
        // module.
        delegateAdapter.setAdapters(adapters);
        moduleList.setAdapter(delegateAdapter);
    }

    /**
     * With these overridable factories, a subclass can change click handling per module type
     * without touching showModules; each default builds a listener that holds this fragment.
     */
    protected AppAdapterV2.OnItemClickListener appItemListener(List<AppBean> apps) {
        return new AppItemClickListener(this, apps);
    }

    /** 常用应用标题上的添加入口，没有时为 null */
    protected MainGroupTitleAdapter.OnTitleClickListener addEntryListener() {
        return null;
    }

    protected OnAppClickListener widgetListener() {
        return new WidgetClickListener(this);
    }

    protected ItemClickListener<MainList.AppInfoBean> homeModuleListener() {
        return new MainAppClickListener(this);
    }

    protected ModuleDisplayAdapter.OnItemClickListener moduleDisplayListener() {
        return new ModuleClickListener(this);
    }

    protected QuickEnterWithDiscriptionAdapter.OnItemClickListener quickEnterListener() {
        return new QuickEnterClickListener(this);
    }

    public void openApp(AppBean app) {
        // The cast needs a BaseActivity host; AppJumpUtil then chooses a local route or the light
        // page from the app's type.
        AppJumpUtil.openApp((BaseActivity) activity, app);
    }

    public void checkScanPermission(PermissionCallback callback) {
        // Passes the callback straight to the base fragment's requestPermission.
        requestPermission(callback);
    }
}
