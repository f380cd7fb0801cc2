/*
 * Wraps code and data in an EventBusBean and posts it to the default EventBus, which delivers it
 * to every registered BaseActivity.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送页面事件
 */
public class EventPoster {

    public static void post(int code, Object data) {
        EventBus.getDefault().post(new EventBusBean(code, data));
    }
}
