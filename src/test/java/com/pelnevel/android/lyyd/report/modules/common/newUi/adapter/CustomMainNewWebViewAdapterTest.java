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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomMainNewWebViewAdapterTest {

    private static final String FILE_URL = "http://127.0.0.1:18080/mobileapi/file/download?name=report.pdf";

    private BaseActivity host;
    private CustomMainNewWebViewAdapter adapter;
    private CustomMainNewsScrollWebView webView;

    @Before
    public void openTheCard() throws Exception {
        Backend.start();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset(); // the start's welcome toast
        // each test has its own external storage; the field was set from the first one
        FilePathConstants.SDCARD_ROOT_PATH = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        adapter = new CustomMainNewWebViewAdapter(new MainGroupTitleAdapter("校园新闻", MainGroupTitleAdapter.MainGroupTitleType.WEB));
        webView = (CustomMainNewsScrollWebView) adapter.onCreateViewHolder(new FrameLayout(host), 9).itemView;
    }

    @Test
    public void aFileNamedByContentDispositionIsDownloadedIntoTheDownloadFolderAndOpened() throws Exception {
        final File target = new File(FilePathConstants.SDCARD_ROOT_PATH, "report.pdf");
        target.delete();
        adapter.downloadFile(host, webView, FILE_URL, "", "attachment;filename=report.pdf", "application/pdf", 0);
        Backend.await(() -> shadowOf(host).peekNextStartedActivity() != null);

        assertEquals("%PDF-1.4 placeholder report\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void aNameThatClimbsOutOfTheDownloadFolderIsRefused() throws Exception {
        adapter.downloadFile(host, webView, FILE_URL, "", "attachment;filename=..", "application/pdf", 0);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("no download started", ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
