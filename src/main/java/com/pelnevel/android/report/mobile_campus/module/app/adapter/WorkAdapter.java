/*
 * Backs a view pager with parallel lists of fragments and titles, where entry i of each list
 * belongs to page i.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 工作页的分页：每页一个页面片段和它的标题
 */
public class WorkAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public WorkAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        // Only the visible page's fragment is moved to resumed; neighbouring pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        // The lists are stored as given. Titles must be at least as long as fragments, or
        // getPageTitle throws for the extra pages.
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it has no fragment for the position, so the same instance
        // is reused.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
