package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.route.RouteNames;

public class ReimburseLaunchActivityV2 extends BaseActivityEx {

    @Override
    public void initViews() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public boolean shouldHandleIntent(Intent intent) {
        return true;
    }

    @Override
    public void launchTarget() {
        navigateTo( context, RouteNames.reimburseV2Main,null);
        finish();
    }
}
