/*
 * A portal page for main tab "1" that plugs its own click listeners into the parent page's app
 * grid, module, widget and quick-entry sections. Most listeners receive this fragment. The
 * add-entry title is the exception and goes to the owning main fragment.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.view.View;

import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppAdapterV2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainGroupTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ModuleDisplayAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.QuickEnterWithDiscriptionAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.view.WMHFragment;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.OnAppClickListener;

import java.util.List;

/**
 * 主页页签 1 的微门户页，模块中的点击交给本包的监听者
 */
public class CustomWMHFragment extends WMHFragment {

    /**
     * This is set only by newInstance. An instance built any other way leaves it null, and the
     * add-entry tap would then throw.
     */
    CustomMainFragmentV3 mainFragment;

    public static CustomWMHFragment newInstance(CustomMainFragmentV3 mainFragment) {
        // The tab id "1" is attached through the superclass helper before the main fragment is
        // stored.
        CustomWMHFragment fragment = withTab(new CustomWMHFragment(), "1");
        fragment.mainFragment = mainFragment;
        return fragment;
    }

    @Override
    protected AppAdapterV2.OnItemClickListener appItemListener(List<AppBean> apps) {
        // The listener receives the list it was built for, so positions it gets map into that
        // list.
        return new AppItemClickListener(this, apps);
    }

    @Override
    protected MainGroupTitleAdapter.OnTitleClickListener addEntryListener() {
        // The view and the title type are ignored; every add-entry title tap does the same thing.
        return new MainGroupTitleAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(View view, MainGroupTitleAdapter.MainGroupTitleType type) {
                mainFragment.onAddClick();
            }
        };
    }

    @Override
    protected OnAppClickListener widgetListener() {
        // Like the listeners below, this one gets the fragment so it can reach the host page.
        return new AppWidgetClickListener(this);
    }

    @Override
    protected ItemClickListener<MainList.AppInfoBean> homeModuleListener() {
        return new HomeModuleClickListener(this);
    }

    @Override
    protected ModuleDisplayAdapter.OnItemClickListener moduleDisplayListener() {
        return new ModuleDisplayClickListener(this);
    }

    @Override
    protected QuickEnterWithDiscriptionAdapter.OnItemClickListener quickEnterListener() {
        return new QuickEnterClickListener(this);
    }
}
