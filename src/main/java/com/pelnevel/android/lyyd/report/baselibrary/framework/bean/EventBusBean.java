/*
 * Immutable event that EventPoster posts and BaseActivity.onEventReceived receives; code tells
 * events apart, and data may be any object, including null.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.bean;

/**
 * 页面间通过 EventBus 传递的事件：事件码和数据
 */
public class EventBusBean {

    private final int code;
    private final Object data;

    public EventBusBean(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
