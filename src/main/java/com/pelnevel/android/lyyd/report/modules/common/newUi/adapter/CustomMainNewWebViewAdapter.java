/*
 * Shows one web page as a single full-width row in a vlayout DelegateAdapter list, and handles the
 * files that page offers for download. onCreateViewHolder builds the WebView, enables JavaScript,
 * adds the ybginterface bridge and calls setupWebView to attach the clients and the touch
 * listener; onBindViewHolder loads the page once and ties title clicks to back or reload. A
 * download goes from WebDownloadListener through a storage-permission request to downloadFile,
 * which picks a target file and then either opens an existing file or passes it to startDownload
 * with the page's cookie. Call setUrl before any binding or link click, and call setItemWidth and
 * setScrollStartListener before views are created, because those values are read at creation time.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.report.base.app.common.listener.CustomViewListener;
import com.pelnevel.android.lyyd.report.base.app.common.listener.CustomViewListenerHost;
import com.pelnevel.android.lyyd.report.baseapp.app.common.config.FilePathConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.download.FileDownloader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileNameUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileOpenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.CustomMainNewsScrollWebView;
import com.pelnevel.android.report.mobile_campus.module.app.view.LightActivity;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainGroupTitleAdapter;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Always supplies exactly one item of one view type, so the list holds a single web page row.
 */
public class CustomMainNewWebViewAdapter extends DelegateAdapter.Adapter<CustomMainNewWebViewAdapter.WebViewHolder> {

    /**
     * Page loaded on first bind, and the host reference for deciding which links stay inside the
     * row. It must be non-null by then, or loadUrl and the host comparison get null.
     */
    private String url;
    private CustomMainNewsScrollWebView.OnScrollStartListener scrollStartListener;
    /**
     * Read only in onCreateViewHolder as a dp value. The row height is dip2px(itemWidth / 2) with
     * integer division, so 361 gives 180dp.
     */
    private int itemWidth;
    /**
     * Created lazily on the first download and reused for later ones.
     */
    private FileDownloader downloader;
    /**
     * Supplies the title row whose click listener onBindViewHolder replaces.
     */
    private MainGroupTitleAdapter titleAdapter;

    public CustomMainNewWebViewAdapter(MainGroupTitleAdapter mainGroupTitleAdapter) {
        this.titleAdapter = mainGroupTitleAdapter;
    }

    /**
     * Turns a WebView download request into a target file under
     * FilePathConstants.SDCARD_ROOT_PATH. Returns silently on a null context, a directory that
     * can't be created, or a target outside that directory.
     */
    final void downloadFile(Context context, WebView webView, String url, String userAgent, String contentDisposition,
                            String mimetype, long contentLength) {
        if (context == null) {
            return;
        }
        webView.stopLoading();


        String fileName;
        // Name source: with no Content-Disposition header the URL is used. Otherwise quotes are
        // stripped first, so attachment;filename="r%20.pdf" becomes attachment;filename=r%20.pdf,
        // and substring(20) leaves r%20.pdf.
        if (TextUtils.isEmpty(contentDisposition)) {
            fileName = LightActivity.getFileNameFromUrl(url);
        } else {
            String decodeDescription = contentDisposition.replace("\"", "");
            if (decodeDescription.startsWith("attachment;filename=")) {
                fileName = decodeDescription.substring(20);
            } else if (decodeDescription.contains("ame=")) {
                int startIndex = decodeDescription.indexOf("ame=");
                fileName = decodeDescription.substring(startIndex + 4);
            } else {
                fileName = LightActivity.getFileNameFromUrl(url);
            }
        }
        try {
            // Percent-decoding turns r%20.pdf into "r .pdf". A malformed escape throws
            // IllegalArgumentException, which is caught, and the undecoded name is kept.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Keeps only the last path segment, so ../x/y.pdf becomes y.pdf before it is joined to the
        // root directory.
        fileName = new File(fileName).getName();
        String sdcardRootPath = FilePathConstants.SDCARD_ROOT_PATH;

        // The root path with a trailing separator and the cleaned name go to
        // FileNameUtil.getUniqueFileName, and its result is the name used from here on.
        fileName = FileNameUtil.getUniqueFileName(sdcardRootPath + File.separator, fileName);
        File dir = new File(sdcardRootPath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }
        File targetFile = new File(dir, fileName);
        // Canonical-path containment check, done after the directory exists so getCanonicalPath
        // can resolve it.
        if (!isInsideDir(dir, targetFile)) {
            return;
        }
        LogUtil.debug(LightActivity.class, "待下载地址" + url);
        // A file already at the target is opened straight away with no new download. The
        // BaseActivity cast holds because setupWebView installs the download listener only for a
        // BaseActivity context.
        if (targetFile.exists()) {
            Intent intent = FileOpenUtil.getOpenFileIntent(targetFile.getAbsolutePath());
            if (intent == null) {
                YBGToastUtil.show(context, "不支持打开", Toast.LENGTH_SHORT);
            } else {
                try {
                    ((BaseActivity) context).launchIntent(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    YBGToastUtil.show(context, "找不到与此类文件关联的应用", Toast.LENGTH_SHORT);
                }
            }
        } else {
            // The cookie is looked up for the page currently shown, not for the download URL, and
            // sent as a Cookie header. An empty cookie means no header.
            String webViewUrl = webView.getUrl();
            String cookie = CookieManager.getInstance().getCookie(webViewUrl);
            Map<String, String> headers = new HashMap<>();
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
            startDownload(context, url, targetFile.getAbsolutePath(), headers);
        }
    }

    /**
     * True when the file's canonical path lies below the directory's. The separator is appended so
     * that for /sd/root the file /sd/root2/a is rejected, since /sd/root2/a does not start with
     * /sd/root/. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows the loading dialog at once, shows it again in onStart and dismisses it in onFinish.
     * The callback captures context and localPath for the success handling.
     */
    private void startDownload(final Context context, String downloadUrl, final String localPath, Map<String, String> headers) {
        LoadingDialog.show(context, false);
        if (null == downloader) {
            downloader = new FileDownloader();
        }
        downloader.withCallback(downloadUrl, new NetCallback<File>() {

            @Override
            public void onFinish(Object message) {
                LoadingDialog.dismiss();
            }

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                LoadingDialog.show(context, false);
            }


            @Override
            public void onFailure(int type, String msg, String code, Object message) {
                YBGToastUtil.show(context, msg);
            }

            @Override
            public void onSuccess(File data, Object message) {
                YBGToastUtil.show(context, "下载完成");
                // When the file the downloader returns has a different path, it is renamed to
                // localPath so the open intent below points at the expected name.
                if (!localPath.equals(data.getAbsolutePath())) {
                    data.renameTo(new File(localPath));
                }
                // FileOpenUtil returns null when it has no intent for the file, and the user gets
                // a toast instead. A missing handler app is caught and reported the same way as in
                // downloadFile.
                Intent install = FileOpenUtil.getOpenFileIntent(localPath);
                if (install == null) {
                    YBGToastUtil.show(context, "不支持打开", Toast.LENGTH_SHORT);
                } else {
                    try {
                        ((BaseActivity) context).launchIntent(install);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        YBGToastUtil.show(context, "找不到与此类文件关联的应用", Toast.LENGTH_SHORT);
                    }
                }
            }
        }).download(downloadUrl, localPath, headers);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void setupWebView(final Context context, final CustomMainNewsScrollWebView webView) {
        // The listener casts context to BaseActivity for permissions and launching, so other
        // contexts get no download handling.
        if (context instanceof BaseActivity) {
            webView.setDownloadListener(new WebDownloadListener(this, context, webView));
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView w, String url) {
                super.onPageFinished(w, url);
                boolean equals = CustomMainNewWebViewAdapter.this.url.equals(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the request instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView w, String url) {
                // 站外链接交给浏览器打开，不在带 ybginterface 的卡片里加载
                Uri uri = Uri.parse(url);
                if (!TextUtils.equals(uri.getHost(), Uri.parse(CustomMainNewWebViewAdapter.this.url).getHost())) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host links load in place, and the custom view's max scroll value is set to
                // 1 after each one.
                w.loadUrl(url);
                webView.setMaxScrollY(1);
                return true;
            }
        });

        // The three fields carry state from onShowCustomView to onHideCustomView: the callback to
        // notify, and the view added to the root layout.
        webView.setWebChromeClient(new WebChromeClient() {
            IX5WebChromeClient.CustomViewCallback customViewCallback;
            View parentWebView;
            View customView;
            private CustomViewListener customViewListener = new CustomViewListener() {

            };

            // Casts context to Activity. Fullscreen means landscape with FLAG_FULLSCREEN, and
            // leaving it means portrait with FLAG_FORCE_NOT_FULLSCREEN. One flag is always cleared
            // before its opposite is added.
            private void setFullScreen(boolean fullScreen) {
                if (fullScreen) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    LogUtil.info(LightActivity.class, "横屏");
                } else {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    LogUtil.info(LightActivity.class, "竖屏");
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }
            }

            @Override
            public void onHideCustomView() {
                // The callback is notified at most once per show, then cleared so a repeated hide
                // does not notify it again.
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                }
                setFullScreen(false);

                if (customView != null) {
                    Context viewContext = webView.getContext();
                    if (viewContext instanceof Activity) {
                        // Needs a main_root_view ViewGroup in the activity's layout. The video
                        // view is removed and every remaining child is made visible again, undoing
                        // onShowCustomView.
                        ViewGroup viewById = ((Activity) context).findViewById(R.id.main_root_view);
                        viewById.setBackgroundColor(viewContext.getResources().getColor(R.color.white));
                        viewById.removeView(this.customView);
                        for (int i = 0; viewById.getChildCount() > i; i++) {
                            viewById.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }

                }
                Context hostContext = webView.getContext();
                // Unregisters the same listener instance that onShowCustomView registered, if the
                // host supports it.
                if (hostContext instanceof CustomViewListenerHost) {
                    ((CustomViewListenerHost) hostContext).removeCustomViewListener(customViewListener);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                Context viewContext = webView.getContext();
                setFullScreen(true);
                if (viewContext instanceof Activity) {
                    ViewGroup viewById = ((Activity) context).findViewById(R.id.main_root_view);
                    // Existing children are hidden before the new view is added, so the loop never
                    // reaches the video view. INVISIBLE keeps their layout space.
                    for (int j = 0; viewById.getChildCount() > j; j++) {
                        viewById.getChildAt(j).setVisibility(View.INVISIBLE);
                    }
                    viewById.setBackgroundColor(viewContext.getResources().getColor(R.color.black));
                    viewById.addView(view);
                    this.customView = view;
                    this.parentWebView = webView;
                    this.customViewCallback = callback;
                }
                Context hostContext = webView.getContext();
                if (hostContext instanceof CustomViewListenerHost) {
                    ((CustomViewListenerHost) hostContext).addCustomViewListener(customViewListener);
                }
            }
        });

        // Nested scrolling: each event first stops the parent from intercepting, then hands
        // control back only at the page's edges. Returning false lets the WebView still scroll on
        // every event.
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    // A new gesture records its start point, resets the move counter and tells any
                    // scroll-start listener.
                    case MotionEvent.ACTION_DOWN:
                        //记录按下的位置
                        webView.setLastDownY(event.getY());
                        webView.setLastDownX(event.getX());
                        webView.setSlideCount(0);
                        if (webView.getOnScrollStartListener() != null) {
                            webView.getOnScrollStartListener().onScrollStart();
                        }

                        LogUtil.info(CustomMainNewsScrollWebView.class, "拦截-按下事件");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //判断滑动方向
                        if (Math.abs(event.getY() - webView.getLastDownY()) < ViewConfiguration.get(
                                webView.getContext()).getScaledTouchSlop()) {
                            break;
                        }
                        // Finger moving up gives 1. With the finger down at y=500 and now at 450,
                        // -50 < 0 gives direction 1.
                        int direction = event.getY() - webView.getLastDownY() < 0 ? 1 : 0;
                        //1为上滑
                        if (webView.getSlideCount() > 2 && direction == 1) {
                            if (webView.isReachBottom()) {
                                webView.getmOnScrollChangeListener().onScrollChanged(0, 0, 0, 0);
                            }
                            if (webView.isDown()) {
                                //到达底部时，允许父布局拦截滑动
                                webView.getParent().requestDisallowInterceptTouchEvent(false);
                                LogUtil.info(CustomMainNewsScrollWebView.class, "拦截-到达底部");
                                break;
                            }
                        }

                        // A downward drag at the top returns the gesture to the parent after at
                        // least one counted move.
                        if (webView.getSlideCount() > 0 && direction == 0 && webView.isTop()) {
                            //到达顶部时，允许父布局拦截滑动
                            webView.getParent().requestDisallowInterceptTouchEvent(false);
                            LogUtil.info(CustomMainNewsScrollWebView.class, "拦截-到达顶部");
                            break;
                        }
                        float distance = event.getY() - webView.getLastDownY();
                        LogUtil.info(CustomMainNewsScrollWebView.class, "不拦截-" + distance);
                        // Only moves that keep the gesture in the WebView increase slideCount, and
                        // that count is what the edge checks above read.
                        webView.setSlideCount(webView.getSlideCount() + 1);
                        break;
                }
                return false;
            }
        });
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Loads the URL only when the view has none yet, so rebinding does not reload the page. Each
     * bind replaces the title listener: a click goes back in history when it can and reloads
     * otherwise.
     */
    @Override
    public void onBindViewHolder(WebViewHolder holder, int position) {
        CustomMainNewsScrollWebView webView = (CustomMainNewsScrollWebView) holder.itemView;
        if (TextUtils.isEmpty(webView.getUrl())) {
            webView.loadUrl(this.url);
        }
        titleAdapter.setOnTitleClickListener(new MainGroupTitleAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(View view, MainGroupTitleAdapter.MainGroupTitleType type) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    webView.reload();
                }
            }
        });
    }

    @Override
    public WebViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view's size is fixed here from itemWidth, so a later setItemWidth does not resize
        // existing views.
        Context context = parent.getContext();
        CustomMainNewsScrollWebView webView = new CustomMainNewsScrollWebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, itemWidth / 2)));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setFocusable(false);
        // Pages can call the X5CommonJsInteraction methods as the global ybginterface, which
        // depends on JavaScript being enabled above.
        webView.addJavascriptInterface(new X5CommonJsInteraction(webView), "ybginterface");

        setupWebView(context, webView);
        // The listener is copied onto the view only at creation, so views built before
        // setScrollStartListener keep none.
        if (null != scrollStartListener) {
            webView.setOnScrollStartListener(scrollStartListener);
        }
        return new WebViewHolder(webView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type.
        return 9;
    }

    public void setItemWidth(int windowsWidth) {
        this.itemWidth = windowsWidth;
    }

    public void setScrollStartListener(CustomMainNewsScrollWebView.OnScrollStartListener onScrollStartListener) {
        this.scrollStartListener = onScrollStartListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    static class WebViewHolder extends RecyclerView.ViewHolder {

        public WebViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Connects the WebView's download callback to adapter.downloadFile through a
     * storage-permission request. It keeps the adapter, the BaseActivity context and the view that
     * started the download.
     */
    static class WebDownloadListener implements DownloadListener {

        final CustomMainNewWebViewAdapter adapter;

        final Context context;

        final CustomMainNewsScrollWebView view;

        WebDownloadListener(CustomMainNewWebViewAdapter adapter, Context context, CustomMainNewsScrollWebView view) {
            this.adapter = adapter;
            this.context = context;
            this.view = view;
        }

        @Override
        public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                    final String mimetype, final long contentLength) {
            ((BaseActivity) context).requestStoragePermission(new PermissionCallback() {
                @Override
                public void onGranted(int requestCode, List<String> permissions) {
                    // Passes on the original download arguments unchanged once permission is
                    // granted.
                    adapter.downloadFile(context, view, url, userAgent, contentDisposition, mimetype,
                            contentLength);
                }
            });
        }
    }
}
