/*
 * A Service with no work of its own; onBind returns null, so clients cannot bind to it.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 截屏反馈服务，登录期间运行，登出时停止
 */
public class ScreenShotService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
