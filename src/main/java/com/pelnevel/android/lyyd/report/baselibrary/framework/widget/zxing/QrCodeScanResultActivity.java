/*
 * Shows the text passed under the extra "QrCodeScanResult" in a selectable TextView built in code
 * instead of from a layout.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing;

import android.os.Bundle;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

/**
 * 显示扫码得到的文字
 */
public class QrCodeScanResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setTextIsSelectable(true);
        // The padding is in raw pixels, so its visible size varies with screen density.
        text.setPadding(32, 32, 32, 32);
        // The sender must use exactly this key. If the extra is missing, setText gets null and the
        // view shows empty text.
        text.setText(getIntent().getStringExtra("QrCodeScanResult"));
        setContentView(text);
    }
}
