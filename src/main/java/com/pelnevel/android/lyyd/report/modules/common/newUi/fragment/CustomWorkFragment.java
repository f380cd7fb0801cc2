/*
 * Hosts a tabbed work page: initViews styles the status bar, back arrow and tab text, seeds one
 * default tab title and calls setupTabs, which builds the page fragments, hands them to a
 * WorkAdapter on the ViewPager and links the TabLayout to it. initListeners then keeps the back
 * arrow and search icon in step with the selected tab or page, and forwards tab events to an
 * optional outside listener. initListeners reads tabLayout, backArrow, searchIcon and appFragment,
 * so it needs initViews (and therefore setupTabs) to have run first. Activity results are passed
 * on to every page fragment held by the adapter.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.common.fragment.factory.FragmentFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;
import com.pelnevel.android.report.mobile_campus.module.work.model.MobileCampusModule;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.WorkAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.view.MarketFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomWorkFragment extends BaseFragmentEx {


    private int initialPage = 1;
    private MultiStateView multiStateView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backArrow;
    /**
     * Outside listener set through setOnTabSelectedListener; it gets each tab event after this
     * fragment's own handling, and null means nothing is forwarded.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private WorkAdapter adapter;
    /**
     * Titles and fragments handed to WorkAdapter in setupTabs; initViews puts the default title
     * here before setupTabs reads the list.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList();
    private ImageView searchIcon;
    private MarketFragment marketFragment;
    private CustomAppFragmentV2 appFragment;
    private MobileCampusModule workModel;
    private String defaultTabTitle;

    /**
     * Attaches an empty Bundle, so arguments are never null; checkArguments accepts any bundle.
     */
    public static CustomWorkFragment newInstance() {
        CustomWorkFragment mobileCampusWorkFragment = new CustomWorkFragment();
        Bundle bundle = new Bundle();
        mobileCampusWorkFragment.setArguments(bundle);
        return mobileCampusWorkFragment;
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    @Override
    public void initTitle(TitleBar titleBar) {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initListeners() {
        // Tab listener that updates the back arrow and search icon, moves the pager, then notifies
        // tabSelectedListener if one is set.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabReselected(tab);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first tab holds appFragment, so the back arrow is hidden and search is
                // offered only when appFragment.hasManyApps() is true; every other tab shows the
                // back arrow and hides search.
                if (tab.getPosition() == 0) {
                    backArrow.setVisibility(View.GONE);
                    if (appFragment.hasManyApps()) {
                        searchIcon.setVisibility(View.VISIBLE);
                    } else {
                        searchIcon.setVisibility(View.GONE);
                    }
                } else {
                    backArrow.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.GONE);
                }
                // Keeps the ViewPager on the tapped tab, since tab taps do not move the pager on
                // their own here.
                viewPager.setCurrentItem(tab.getPosition());
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabSelected(tab);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabUnselected(tab);
                }
            }
        });

        // Swiping pages does not go through onTabSelected's icon logic, so this keeps the back
        // arrow's visibility in step with the page; the search icon is left unchanged.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    backArrow.setVisibility(View.GONE);
                } else {
                    backArrow.setVisibility(View.VISIBLE);
                }
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // marketFragment is not assigned anywhere in this class, so the click does nothing
                // unless it is set.
                if (marketFragment != null) {
                    marketFragment.goBack();
                }
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes appFragment's cached app list under the key "data" to the app search
                // route.
                bundle.putSerializable("data", appFragment.getCachedApps());
                navigateTo(activity, RouteNames.routerAppSearch, bundle);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_work;
    }

    @Override
    public void initViews() {
        // The status bar colour is only set on Android M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.mobile_campus_title_color));
        }

        multiStateView = (MultiStateView) findView(R.id.work_multi_state_view);
        tabLayout = (TabLayout) findView(R.id.title_tablayout);
        backArrow = (ImageView) findView(R.id.img);
        searchIcon = (ImageView) findView(R.id.imgSearch);

        // 初始化返回箭头图标和颜色
        Drawable backArrowDrawable = ContextCompat.getDrawable(activity, R.mipmap.arrow_left_blue_desk_widget);
        DrawableCompat.setTint(backArrowDrawable, ContextCompat.getColor(activity, R.color.mobile_campus_indicator_color));
        backArrow.setImageDrawable(backArrowDrawable);

        // 设置TabLayout的文本颜色
        int color = getResources().getColor(R.color.mobile_campus_title_text_color);
        // The same colour is used for normal and selected tab text, so tab selection does not
        // change the text colour.
        tabLayout.setTabTextColors(color, color);

        workModel = new MobileCampusModule();

        // Title of the single tab shown by default; setupTabs also falls back to it when the title
        // list is empty.
        defaultTabTitle = "网上办事大厅";
        viewPager = (ViewPager) findView(R.id.fragments);

        // 添加默认的标题
        tabTitles.add(defaultTabTitle);

        // 根据tabTitles设置Tab布局
        setupTabs();
    }

    private void initTabIndicator() {
    }

    /**
     * Forwards the result to each non-null fragment the adapter returns for positions 0 up to
     * getCount() - 1, so child pages receive results started from this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) != null) {
                    adapter.getItem(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 根据tab_titles作相应显示
     */
    private void setupTabs() {
        // An empty title list gets the default title plus one fragment built from it, so the
        // adapter always has at least one tab.
        if (tabTitles.isEmpty()) {
            tabTitles.add(defaultTabTitle);
            appFragment = (CustomAppFragmentV2) FragmentFactory.createFragment(defaultTabTitle);
            fragments.add(appFragment);
        } else if (1 == tabTitles.size()) {
            appFragment = (CustomAppFragmentV2) FragmentFactory.createFragment(tabTitles.get(0));
            fragments.add(appFragment);
        } else {
            // With several titles, a fragment is created only for titles equal to "应用", and the
            // last such fragment becomes appFragment.
            for (String tabTitle : tabTitles) {
                if (tabTitle.equals("应用")) {
                    appFragment = (CustomAppFragmentV2) FragmentFactory.createFragment(tabTitle);
                    fragments.add(appFragment);
                }
            }
        }

        adapter = new WorkAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);

        // setupWithViewPager builds the tabs from the adapter, so this must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        // Selects the first tab, which holds appFragment.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
        // appFragment reports changes to its app list; a true flag shows the search icon and false
        // hides it.
        appFragment.setAppListListener(new CustomAppFragmentV2.OnAppListUpdatedListener() {
            @Override
            public void onAppListUpdated(boolean hasMoreThanEightApps) {
                if (hasMoreThanEightApps) {
                    searchIcon.setVisibility(View.VISIBLE);
                } else {
                    searchIcon.setVisibility(View.GONE);
                }
            }
        });

        // initTabIndicator has an empty body, so an enabled indicator keeps its default look;
        // otherwise a height of 0 hides it.
        if (LifeManagerHelper.isTabIndicatorEnabled()) {
            initTabIndicator();
        } else {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
