/*
 * Creates the portal page with tab id "2" through WMHFragment.withTab.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

/**
 * 主页页签 2（智慧校园）的微门户页
 */
public class ICampusFragment extends WMHFragment {

    public static BaseMainFragment newInstance() {
        return withTab(new ICampusFragment(), "2");
    }
}
