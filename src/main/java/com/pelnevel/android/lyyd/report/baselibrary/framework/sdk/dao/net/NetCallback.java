/*
 * Every hook does nothing by default, so subclasses override only the stages they need.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * 文件下载的回调，在主线程调用：onStart，然后 onSuccess 或 onFailure，最后 onFinish
 */
public abstract class NetCallback<T> {

    public void onStart(Object message) {
    }

    public void onSuccess(T data, Object message) {
    }

    public void onFailure(int type, String msg, String code, Object message) {
    }

    public void onFinish(Object message) {
    }
}
