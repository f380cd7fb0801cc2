package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevel.android.lyyd.base.font.FontSizeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NavigationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面基类：存活期间接收页面事件，按路由跳转
 */
public class BaseActivity extends AppCompatActivity {

    /** 按设置的字体等级缩放字体 */
    @Override
    protected void attachBaseContext(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.fontScale *= FontSizeUtil.getFontScale(FontSizeUtil.getFontGrade());
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 页面事件，在主线程收到 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventBusBean event) {
    }

    public void navigateTo(Context context, String route, Bundle bundle) {
        NavigationUtil.launch(context, route, bundle);
    }
}
