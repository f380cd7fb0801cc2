/*
 * Base fragment that builds a vertical view with a TitleBar over the subclass layout and drives
 * the subclass hooks from the fragment lifecycle. It stays registered with the default EventBus
 * from onCreate to onDestroy and receives EventBusBean posts on the main thread. onLazyLoad runs
 * right after the views are set up, or, when isLazyEnabled returns true, on the first onResume
 * while the fragment is not hidden; the lazyLoaded flag keeps that deferred call from repeating.
 */
package com.pelnevel.android.lyyd.base.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NavigationUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面片段基类：标题栏在上、布局在下；创建时调用 checkArguments，视图建好后依次调用 initTitle、initViews、initListeners，
 * 再调用 onLazyLoad（isLazyEnabled 时推迟到第一次显示）；存活期间接收页面事件
 */
public abstract class BaseFragmentEx extends Fragment {

    public Context context;
    public Activity activity;
    private View rootView;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber with no @Subscribe method, and onEventMessage gives every
        // subclass one. This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        checkArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(context);
        root.addView(titleBar);
        // The subclass layout is inflated straight into root, below the title bar, and rootView is
        // kept so that findView can search it.
        inflater.inflate(getLayoutId(), root, true);
        rootView = root;
        initTitle(titleBar);
        initViews();
        initListeners();
        // In the eager case onLazyLoad runs on every view creation, because this branch does not
        // check lazyLoaded.
        if (!isLazyEnabled(savedInstanceState)) {
            lazyLoaded = true;
            onLazyLoad();
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // lazyLoaded is never reset, so the deferred load happens at most once per fragment
        // instance.
        if (!lazyLoaded && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    public void initTitle(TitleBar titleBar) {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    /** 返回 true 时 onLazyLoad 推迟到页面第一次显示 */
    public boolean isLazyEnabled(Bundle savedInstanceState) {
        return false;
    }

    public void onLazyLoad() {
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    /** 页面事件，在主线程收到 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusBean event) {
    }

    public View findView(int id) {
        // Only valid after onCreateView; before that, rootView is null.
        return rootView.findViewById(id);
    }

    public void navigateTo(Context context, String route, Bundle bundle) {
        NavigationUtil.launch(context, route, bundle);
    }

    /** 打开路由页面，结果回到本页面的 onActivityResult */
    public void openPageForResult(Context context, String route, Bundle bundle, int requestCode) {
        // The route is appended to NavigationUtil.ROUTE_URI and the intent is limited to this
        // app's package, so only the app's own pages can answer it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(NavigationUtil.ROUTE_URI + route)).setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.info(BaseFragmentEx.class, "no page for route " + route);
        }
    }

    /**
     * Works only when the host activity is a BaseActivity.
     */
    public void requestPermission(PermissionCallback callback) {
        ((BaseActivity) activity).requestPermission(callback);
    }
}
