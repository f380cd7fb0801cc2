/*
 * Base activity that reads its launch intent, builds a vertical layout with a TitleBar above the
 * subclass layout, then calls the subclass hooks in a fixed order. A subclass supplies getLayoutId
 * and overrides whichever empty hooks it needs; by the time init runs, the content view and title
 * bar already exist. The helper methods wrap common Activity calls so subclasses and shared code
 * can reach them through one type.
 */
package com.pelnevel.android.lyyd.base.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;

/**
 * 页面基类：标题栏在上、布局在下，按顺序调用 parseIntent、initTitle、init、initListener、launchTarget
 */
public abstract class BaseActivityEx extends BaseActivity {

    protected Context mContext;
    protected Context context;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three context fields all point to this activity and are only aliases for it.
        mContext = context = activity = this;
        // If parseIntent returns false, the page closes before any view is built or any other hook
        // runs.
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        TitleBar titleBar = new TitleBar(this);
        // With layout id 0 no content view is set, so the TitleBar is never attached, yet
        // initTitle still receives it.
        if (getLayoutId() != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleBar);
            getLayoutInflater().inflate(getLayoutId(), root, true);
            setContentView(root);
        }
        initTitle(titleBar);
        init();
        initListener();
        launchTarget();
    }

    /** 新的启动意图成为页面的意图，同样经 parseIntent 读取 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent() in later code returns the new intent rather
        // than the one the page was created with.
        setIntent(intent);
        parseIntent(intent);
    }

    /** 页面布局，0 表示没有布局 */
    protected abstract int getLayoutId();

    /** 读取启动参数，返回 false 时关闭页面 */
    public boolean parseIntent(Intent intent) {
        return true;
    }

    public void initTitle(TitleBar titleBar) {
    }

    public void init() {
    }

    public void initListener() {
    }

    /** 页面创建完成后执行 */
    public void launchTarget() {
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public Context getContext() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

    public View bindView(int id) {
        return findViewById(id);
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** 对话框形式的提示 */
    public void showTip(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("知道了", null).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** 在主线程延时执行 */
    public void runDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
