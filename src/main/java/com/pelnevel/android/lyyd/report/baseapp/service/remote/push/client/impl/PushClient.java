/*
 * Long-polls the push endpoint on a daemon thread and posts every message and error to the
 * listener on the main thread. start must run before connect, because it creates the main-thread
 * Handler and sets running. stop only clears the flag, so the loop exits once the current poll or
 * wait ends. Each response body must be a JSON array of objects with an integer type, a string
 * message and an optional path.
 */
package com.pelnevel.android.lyyd.report.baseapp.service.remote.push.client.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.service.remote.push.client.listener.PushListener;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 推送客户端：连接后不断向服务器的 /mobileapi/push/poll 取用户的推送（服务器在没有推送时等待片刻再答），
 * 每条推送 {type, message, path} 交给监听者；连接断开时报错，reconnect 时 5 秒后重连
 */
public class PushClient {

    public static final int ERROR_CONNECTION = -1;

    private final PushListener listener;
    private Handler main;
    /**
     * volatile, so the poller thread sees a stop made on another thread.
     */
    private volatile boolean running;

    public PushClient(PushListener listener) {
        this.listener = listener;
    }

    public void start() {
        main = new Handler(Looper.getMainLooper());
        running = true;
    }

    /** userId 为空时为当前用户 */
    public void connect(final String userId, final String token, final boolean reconnect) {
        // The user is resolved once, when connect is called. A later login does not change which
        // user this thread polls for.
        final String user = TextUtils.isEmpty(userId) ? UserSessionManager.getUser().getUserId() : userId;
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        // A body that is not valid JSON or not an array throws a RuntimeException.
                        // The catch below treats that like a connection error.
                        for (final JsonElement push : JsonParser.parseString(poll(user, token)).getAsJsonArray()) {
                            final JsonObject message = push.getAsJsonObject();
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    // path is optional and becomes an empty string when it is
                                    // absent.
                                    listener.onMessage(message.get("type").getAsInt(), message.get("message").getAsString(),
                                            message.has("path") ? message.get("path").getAsString() : "");
                                }
                            });
                        }
                    } catch (IOException | RuntimeException e) {
                        // String.valueOf turns a null exception message into the text null.
                        final String error = String.valueOf(e.getMessage());
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(ERROR_CONNECTION, error);
                            }
                        });
                        // Without reconnect, the first error ends the thread. With reconnect, the
                        // thread waits 5 seconds and polls again while running stays true.
                        if (!reconnect) {
                            return;
                        }
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException interrupted) {
                            // An interrupt during the wait ends the thread without another error
                            // report.
                            return;
                        }
                    }
                }
            }
        }, "push");
        // Daemon, so this thread does not keep the process alive.
        poller.setDaemon(true);
        poller.start();
    }

    public void stop() {
        running = false;
    }

    /**
     * Both parameters pass through String.valueOf, so a null value is sent as the literal text
     * null after URL encoding.
     */
    private static String poll(String userId, String token) throws IOException {
        URL url = new URL(NetHelper.getServerUrl(BaselibarayApplication.getApplication()) + "/mobileapi/push/poll?userId="
                + URLEncoder.encode(String.valueOf(userId), "UTF-8") + "&token=" + URLEncoder.encode(String.valueOf(token), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // A read that waits longer than 30 seconds throws SocketTimeoutException. That is an
        // IOException, which the loop reports as ERROR_CONNECTION.
        connection.setReadTimeout(30000);
        try (InputStream in = connection.getInputStream()) {
            return NetHelper.readText(in);
        } finally {
            // disconnect runs after the stream is closed, on success or failure.
            connection.disconnect();
        }
    }
}
