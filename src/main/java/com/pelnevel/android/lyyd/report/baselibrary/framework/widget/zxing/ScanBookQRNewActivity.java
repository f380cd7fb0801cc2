/*
 * Runs a camera scanner that decodes one barcode or QR code. It returns the text as RESULT_OK
 * under the extra "result" and closes itself. The camera preview follows the activity's resume and
 * pause.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 条码和二维码扫描（相机），扫到的文字放在结果的 result 中返回
 */
public class ScanBookQRNewActivity extends Activity {

    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new DecoratedBarcodeView(this);
        setContentView(barcodeView);
        // decodeSingle stops after the first decoded code, so the callback runs at most once per
        // activity.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // Callers read the text from the key "result". If the user backs out, no result is
                // set and the default canceled result is returned.
                setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview runs only while the activity is in the foreground, so it must be
        // restarted here.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview is paused here to release the camera while the activity is hidden.
        barcodeView.pause();
    }
}
