/*
 * Subclasses must implement onGranted; onDenied does nothing unless overridden, so denials are
 * ignored by default.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import java.util.List;

/**
 * 权限申请的结果：全部授予时 onGranted，有被拒绝的时 onDenied（列出被拒绝的权限）
 */
public abstract class PermissionCallback {

    public abstract void onGranted(int requestCode, List<String> permissions);

    public void onDenied(int requestCode, List<String> permissions) {
    }
}
