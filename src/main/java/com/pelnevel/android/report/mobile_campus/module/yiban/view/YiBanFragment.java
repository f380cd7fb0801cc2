/*
 * A fragment whose view comes entirely from the layout resource given by getLayoutId; newInstance
 * returns it typed as its base class.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.view;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 易班页
 */
public class YiBanFragment extends BaseFragmentEx {

    public static BaseFragmentEx newInstance() {
        return new YiBanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_yiban;
    }
}
