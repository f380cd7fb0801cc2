/*
 * Downloads a URL to a local file on a background thread and reports back on the main thread. The
 * callback order is onStart, then onSuccess or onFailure, then onFinish, each tagged with the url.
 * withCallback must be called before download, because download reads the stored callback. The url
 * argument of withCallback is unused.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.download;

import android.os.Handler;
import android.os.Looper;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 文件下载：在后台线程下载到本地路径，回调在主线程
 */
public class FileDownloader {

    private final Handler main = new Handler(Looper.getMainLooper());
    private NetCallback<File> callback;

    public FileDownloader withCallback(String url, NetCallback<File> callback) {
        this.callback = callback;
        return this;
    }

    public void download(final String url, final String localPath, final Map<String, String> headers) {
        // Copied to a local, so a later withCallback does not change where this download reports.
        final NetCallback<File> callback = this.callback;
        // Called on the caller's thread before the background work starts.
        callback.onStart(url);
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {
                final File file = new File(localPath);
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // headers must not be null. Pass an empty map when there are none.
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    // Any status other than 200, including other 2xx codes, is a failure and
                    // nothing is written. For example, a 404 gives 下载失败：404.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        error = "下载失败：" + connection.getResponseCode();
                    } else {
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            // Copies in 8 KB chunks until read returns -1 at the end of the
                            // stream.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = "下载失败";
                    // Deletes any partial file when the request or the copy fails.
                    file.delete();
                }
                // Copied into a final local, because the anonymous Runnable can only capture final
                // values.
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(file, url);
                        } else {
                            // Failures always use code -1 and an empty extra.
                            callback.onFailure(-1, failure, "", url);
                        }
                        callback.onFinish(url);
                    }
                });
            }
        });
    }
}
