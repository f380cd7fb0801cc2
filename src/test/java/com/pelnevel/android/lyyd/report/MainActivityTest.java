/*
 * Tests the activity's WebView against the local test backend. setUp starts the backend before
 * building the activity, so the first page load has a server to answer. One test checks the loaded
 * address and that the served page includes the jQuery CDN script tag. The other calls the
 * WebViewClient's interception hook directly.
 */
package com.pelnevel.android.lyyd.report;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnevel.android.lyyd.report.mobile.scgc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The exact script address that the page must reference and that the client must intercept.
     */
    private static final String JQUERY_CDN = "http://cdn.bootcss.com/jquery/1.11.2/jquery.min.js";

    private MainActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws IOException {
        Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.wv1);
    }

    @Test
    public void loadsTheTestPageFromTheServer() throws IOException {
        // Robolectric only records the address passed to loadUrl, so the page body is fetched
        // separately over HTTP.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18080/mobileapi/html/test", url);
        String page = new String(read(new URL(url).openStream()), StandardCharsets.UTF_8);
        assertTrue(page.contains("<script src=\"" + JQUERY_CDN + "\">"));
    }

    @Test
    public void answersTheJqueryCdnFromTheAssetAndLeavesOtherUrls() throws IOException {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebResourceResponse response = client.shouldInterceptRequest(webView, JQUERY_CDN);
        byte[] asset = read(activity.getAssets().open("index.js"));
        assertTrue(new String(asset, StandardCharsets.UTF_8).startsWith("/*! jQuery v1.11.2"));
        assertEquals("text/javascript", response.getMimeType());
        // The intercepted answer must match the bundled index.js asset byte for byte.
        assertArrayEquals(asset, read(response.getData()));
        // Returning null leaves any other address to the WebView's normal loading.
        assertNull(client.shouldInterceptRequest(webView, "http://127.0.0.1:18080/js/app.js"));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until end of stream, where read returns -1, and closes the stream afterwards.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
