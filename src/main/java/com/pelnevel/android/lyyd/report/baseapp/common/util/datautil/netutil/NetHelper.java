/*
 * Posts URL-encoded forms over HttpURLConnection on a ThreadUtil background thread and hands the
 * parsed reply to a NetRequestCallback on the main thread. post encodes the parameters and calls
 * onStart on the caller's thread; send then fetches the body, which is kept in CACHE under the
 * path and form. deliver parses the JSON and calls onSuccess or onFailure, each followed by
 * onFinish. If init was called, its Application supplies the server address; otherwise the library
 * Application does.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ThreadUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求：向清单 SERVER_URL 配置的服务器（或给出的完整地址）提交表单，应答为 {code, message, extra, data}，
 * code 为 0 时成功，否则按失败回调。应答按请求缓存，网络不通时用缓存的应答；登出时清除缓存
 */
public class NetHelper {

    /**
     * Compared with the reply's code as text, so a numeric 0 and the string "0" both count as
     * success.
     */
    public static final String SUCCESS = "0";

    /**
     * A concurrent map, because request threads write to it in parallel; an empty form gives a key
     * such as "/mobileapi/system/switch?".
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static String getServerUrl(Context context) {
        // The application context must be a BaselibarayApplication, or the cast throws.
        return ((BaselibarayApplication) context.getApplicationContext()).getMetaData("SERVER_URL");
    }

    public static void clearCache() {
        CACHE.clear();
    }

    /** path 是服务器上的路径，或以 http 开头的完整地址 */
    public static <T> void post(final String path, Map<String, String> params, final NetRequestCallback<T> callback) {
        final StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Pairs are joined with & in the map's iteration order, and a null value is sent
                // as an empty string, so {userId=7} becomes userId=7.
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        callback.onStart(path);
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {
                String key = path + "?" + form;
                String body;
                try {
                    body = send(path, form.toString());
                    // Every body that arrives is cached, including the body of an HTTP error
                    // status.
                    CACHE.put(key, body);
                } catch (IOException e) {
                    // Only an IOException, such as no connection or a timeout, falls back to the
                    // cache; with no cached reply the failure code is -1.
                    body = CACHE.get(key);
                    if (body == null) {
                        deliverFailure(callback, "-1", "网络连接失败", "", path);
                        return;
                    }
                }
                deliver(body, callback, path);
            }
        });
    }

    private static String send(String path, String form) throws IOException {
        // A path starting with http is used as it stands; any other path is appended to
        // SERVER_URL.
        String url = path.startsWith("http") ? path : getServerUrl(application != null ? application : BaselibarayApplication.getApplication()) + path;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A status of 400 or above reads the error stream, so the server's error body is still
        // returned.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return readText(in);
        } finally {
            connection.disconnect();
        }
    }

    /** 应答的全部内容（UTF-8 文字），没有应答流时为空 */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // A null stream, which happens when there is no error stream, gives an empty string.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static <T> void deliver(String body, final NetRequestCallback<T> callback, final Object tag) {
        final JsonObject answer;
        try {
            // A body that is not a JSON object, including an empty body, fails with code -2.
            answer = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            deliverFailure(callback, "-2", "应答格式错误", "", tag);
            return;
        }
        final String code = string(answer, "code");
        final String message = string(answer, "message");
        final String extra = string(answer, "extra");
        // Any code other than "0", including a missing code read as "", goes to onFailure with the
        // server's message and extra.
        if (!SUCCESS.equals(code)) {
            deliverFailure(callback, code, message, extra, tag);
            return;
        }
        final JsonElement data = answer.get("data");
        // Gson conversion happens inside this Runnable, so it runs on the main thread.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // An array in data yields an ArrayList of callback.getClazz() items, and anything
                // else goes through parse; for example, data [{…},{…}] gives a list of two
                // objects.
                if (data != null && data.isJsonArray()) {
                    ArrayList<T> list = new Gson().fromJson(data, TypeToken.getParameterized(ArrayList.class, callback.getClazz()).getType());
                    callback.onSuccess(code, message, extra, list, tag);
                } else {
                    callback.onSuccess(code, message, extra, parse(data, callback.getClazz()), tag);
                }
                callback.onFinish(tag);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(JsonElement data, Class<T> clazz) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // For a String or null class, a primitive comes back as its text and an object as its JSON
        // text.
        if (clazz == String.class || clazz == null) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return new Gson().fromJson(data, clazz);
    }

    private static void deliverFailure(final NetRequestCallback<?> callback, final String code, final String message,
                                       final String extra, final Object tag) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, message, extra, tag);
                callback.onFinish(tag);
            }
        });
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // A missing or JSON null member reads as an empty string.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
