/*
 * Base screen that scales fonts to the chosen grade, receives EventBusBean events while alive,
 * opens route pages through NavigationUtil and requests runtime permissions. The permission flow
 * finds which requested permissions are missing and answers at once when none are. Otherwise it
 * stores the callback under a fresh request code until onRequestPermissionsResult hands it the
 * outcome.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelnevel.android.lyyd.base.font.FontSizeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NavigationUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 页面基类：存活期间接收页面事件，按路由跳转，申请运行时权限
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Pending callbacks keyed by request code; each entry is removed when its result arrives.
     */
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    /**
     * Counter behind the request codes, starting at 1; every request takes the next number, even
     * one that is answered at once.
     */
    private int permissionRequests;

    /** 按设置的字体等级缩放字体 */
    @Override
    protected void attachBaseContext(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        // The grade factor multiplies the system scale, so 1.15 times a factor of 1.2 gives about
        // 1.38.
        configuration.fontScale *= FontSizeUtil.getFontScale(FontSizeUtil.getFontGrade());
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus requires the @Subscribe method below before a class can register; unregistering
        // in onDestroy stops events from reaching a finished page.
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

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /** 申请扫码和定位所需的运行时权限：相机和位置 */
    public void requestPermission(PermissionCallback callback) {
        requestPermissions(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), callback);
    }

    public void requestStoragePermission(PermissionCallback callback) {
        requestPermissions(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), callback);
    }

    private void requestPermissions(List<String> permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        int requestCode = ++permissionRequests;
        // When every permission is already held, onGranted runs synchronously with the full input
        // list.
        if (missing.isEmpty()) {
            callback.onGranted(requestCode, permissions);
        } else {
            permissionCallbacks.put(requestCode, callback);
            // Only the missing permissions are asked for, so with camera granted and location
            // missing, the dialog and the later onGranted cover just the two location permissions.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        // Removed before dispatch so that each request code reaches its callback once; unknown
        // codes return silently.
        permissionCallbacks.remove(requestCode);
        if (callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request reports empty arrays and so reaches onGranted with an empty list.
        if (denied.isEmpty()) {
            callback.onGranted(requestCode, Arrays.asList(permissions));
        } else {
            callback.onDenied(requestCode, denied);
        }
    }
}
