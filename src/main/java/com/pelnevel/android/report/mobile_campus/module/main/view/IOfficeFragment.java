/*
 * Creates the portal page with tab id "3" through WMHFragment.withTab.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

/**
 * 主页页签 3（智慧办公）的微门户页
 */
public class IOfficeFragment extends WMHFragment {

    public static BaseMainFragment newInstance() {
        return withTab(new IOfficeFragment(), "3");
    }
}
