package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.report.baseapp.app.common.config.FilePathConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.CustomMainNewsScrollWebView;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainGroupTitleAdapter;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests one web-view card from the adapter against the local backend, hosted in a plain
 * BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMainNewWebViewAdapterTest {

    private static final String FILE_URL = "http://127.0.0.1:18080/mobileapi/file/download?name=report.pdf";

    private BaseActivity host;
    private CustomMainNewWebViewAdapter adapter;
    private CustomMainNewsScrollWebView webView;

    @Before
    public void openTheCard() throws Exception {
        Backend.start();
        // Runs the start's queued work first, so the toast reset below clears what it posted.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset(); // the start's welcome toast
        // each test has its own external storage; the field was set from the first one
        FilePathConstants.SDCARD_ROOT_PATH = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Storage permissions are granted up front, so downloads do not stop at a permission
        // request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        adapter = new CustomMainNewWebViewAdapter(new MainGroupTitleAdapter("校园新闻", MainGroupTitleAdapter.MainGroupTitleType.WEB));
        // The holder's itemView is the card's web view; the tests drive it directly.
        webView = (CustomMainNewsScrollWebView) adapter.onCreateViewHolder(new FrameLayout(host), 9).itemView;
    }

    @Test
    public void aFileNamedByContentDispositionIsDownloadedIntoTheDownloadFolderAndOpened() throws Exception {
        final File target = new File(FilePathConstants.SDCARD_ROOT_PATH, "report.pdf");
        // The file is deleted first, so the content check reads this download and not one left
        // from an earlier run.
        target.delete();
        adapter.downloadFile(host, webView, FILE_URL, "", "attachment;filename=report.pdf", "application/pdf", 0);
        // The open intent is awaited because it comes only after the file is written.
        Backend.await(() -> shadowOf(host).peekNextStartedActivity() != null);

        // Exact body served by the backend.
        assertEquals("%PDF-1.4 placeholder report\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // a percent sign that starts no escape stays in the name
        adapter.downloadFile(host, webView, FILE_URL, "", "attachment;filename=50%off.pdf", "application/pdf", 0);
        // The first open intent was consumed above, so this peek waits for the second download.
        Backend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertTrue(new File(FilePathConstants.SDCARD_ROOT_PATH, "50%off.pdf").exists());
    }

    @Test
    public void aLinkInTheCardLoadsInPlaceAndALinkToAnotherSiteOpensOutside() {
        adapter.setUrl("http://127.0.0.1:18080/mobileapi/html/test");
        WebViewClient client = webView.getWebViewClient();

        // true means the adapter handled the link itself: a same-site link loads in the web view
        // and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:18080/mobileapi/html/news"));
        assertEquals("http://127.0.0.1:18080/mobileapi/html/news",
                shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
        assertNull(shadowOf(host).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://outside.example/page"));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://outside.example/page", open.getDataString());
        // An outside link leaves the web view's last loaded address unchanged.
        assertEquals("http://127.0.0.1:18080/mobileapi/html/news",
                shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void aNameThatClimbsOutOfTheDownloadFolderIsRefused() throws Exception {
        adapter.downloadFile(host, webView, FILE_URL, "", "attachment;filename=..", "application/pdf", 0);
        // Absence cannot be awaited: the sleep gives background work time to post, and idling runs
        // whatever it posted before the checks.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("no download started", ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
