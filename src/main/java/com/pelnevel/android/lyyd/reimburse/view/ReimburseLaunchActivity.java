/*
 * Serves as a pass-through entry screen: it supplies layout id 0, returns true from its intent
 * check, and in launchTarget routes to the reimbursement main page.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;

public class ReimburseLaunchActivity extends BaseActivityEx {

    @Override
    public void init() {

    }

    @Override
    public void initTitle(TitleBar titleBar) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        return true;
    }

    @Override
    public void launchTarget() {
        navigateTo( context, RouteNames.reimburseMain,null);
        // Finishing right after navigating keeps this screen off the back stack, so Back from the
        // target does not return here.
        finish();
    }
}
