/*
 * Base class for request callbacks. Every hook is empty, so a subclass overrides only the ones it
 * needs. Callers read the data class back through getClazz.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import java.util.ArrayList;

/**
 * 请求回调，在主线程调用：onStart，然后 onSuccess（单个对象或列表）或 onFailure，最后 onFinish。
 * 参数依次是服务端的 code、message、extra，解析后的数据和请求标记
 */
public abstract class NetRequestCallback<T> {

    /**
     * Class of one data item. The same type T serves both the single-object and the list onSuccess
     * overloads.
     */
    private final Class<T> clazz;

    public NetRequestCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public void onStart(Object tag) {
    }

    public void onSuccess(String code, String message, String extra, T data, Object tag) {
    }

    public void onSuccess(String code, String message, String extra, ArrayList<T> list, Object tag) {
    }

    public void onFailure(String code, String message, String extra, Object tag) {
    }

    public void onFinish(Object tag) {
    }
}
