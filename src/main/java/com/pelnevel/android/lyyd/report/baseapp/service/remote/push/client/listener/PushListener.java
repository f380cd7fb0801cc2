/*
 * Receives a push as type, message and path, or an error as a type and its text.
 */
package com.pelnevel.android.lyyd.report.baseapp.service.remote.push.client.listener;

/**
 * 推送消息的回调，在主线程调用
 */
public interface PushListener {

    void onMessage(int type, String message, String path);

    void onError(int type, String error);
}
