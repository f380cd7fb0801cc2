/*
 * A camera scan activity from the barcode library, plus a helper that pulls the scanned text out
 * of the result intent.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing;

import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 二维码扫描（相机），扫到的文字作为结果返回
 */
public class QrCodeScanActivity extends CaptureActivity {

    public static String getScanResult(Intent data) {
        // The helper returns null when the intent is null or when it has no scan-result extra.
        return data == null ? null : data.getStringExtra(Intents.Scan.RESULT);
    }
}
