/*
 * Approves a pending login with a fingerprint scan, using a login result passed as JSON in the
 * intent's "result" extra. parseIntent decodes that extra into loginResult, and init builds the
 * fingerprint listener and a LoginService for the result's domain. A tap on the login text starts
 * the scanner. On a successful scan, a "scan_qrcode_login" result is first confirmed and then
 * submitted, while other login types are submitted directly, both with type "1". Tapping cancel
 * submits type "0" and closes the page however the request ends.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger.FingerprintManager;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.PolymerizationResultBean;
import com.pelnevel.android.report.mobile_campus.module.main.service.LoginService;

public class FingerLoginActivity extends BaseActivityEx implements View.OnClickListener {
    ImageView closeButton;
    TextView loginButton;
    TextView cancelButton;

    /**
     * Created in initViews with the status listener below; scanning begins only when tvLogin is
     * tapped.
     */
    FingerprintManager fingerprintManager;

    /**
     * Built in init from loginResult's domain, so loginResult must already be decoded when init
     * runs.
     */
    LoginService loginPresenter;

    /**
     * Raw "result" extra; loginResult holds its decoded form and stays null when the extra is
     * empty.
     */
    String resultJson;
    PolymerizationResultBean loginResult;

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.ivClose);
        loginButton = (TextView) findViewById(R.id.tvLogin);
        cancelButton = (TextView) findViewById(R.id.tvCancel);

        fingerprintManager = new FingerprintManager(activity, new FingerprintManager.StatusListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onStatusChange(int status) {
                LogUtil.log("onStatusChange", "status = " + status);
                // Only STATUS_SUCCEEDED is handled. Every other status is logged and then ignored.
                if (FingerprintManager.STATUS_SUCCEEDED == status) {
                    // For a QR-code login, confirmScanLogin must succeed before the result is
                    // submitted. If it fails, a fixed toast is shown and nothing is submitted.
                    if (loginResult != null && "scan_qrcode_login".equals(loginResult.getLoginType())) {
                        // buildTime becomes a string by concatenation with "".
                        loginPresenter.confirmScanLogin(loginResult.getBrowserId(), loginResult.getBuildTime() + "", "1", new NetRequestCallback<String>(String.class) {
                            @Override
                            public void onFinish(Object requestTag) {

                            }

                            @Override
                            public void onFailure(String code, String msg, String extra, Object requestTag) {
                                showToast("登录失败");
                            }

                            @Override
                            public void onSuccess(String code, String msg, String extra, String responseStr, Object requestTag) {
                                submitLogin(loginResult.getBrowserId(), loginResult.getBuildTime() + "", "1");
                            }
                        });
                    } else {
                        submitLogin(loginResult.getBrowserId(), loginResult.getBuildTime() + "", "1");
                    }
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void submitLogin(String browserId, String buildTime, String loginType) {
        loginPresenter.submitLoginResult(browserId, buildTime, loginType, new NetRequestCallback<String>(String.class) {
            @Override
            public void onFinish(Object requestTag) {

            }

            @Override
            public void onFailure(String code, String msg, String extra, Object requestTag) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String code, String msg, String extra, String responseStr, Object requestTag) {
                // The success toast and finish wait 1000 ms after the server replies.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("登录成功");
                        finish();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_finger_login;
    }

    @Override
    public void initTitle(TitleBar titleBar) {

    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void init() {
        initViews();
        // initViews runs first so fingerprintManager exists before any click. The service then
        // targets the domain from the decoded login result.
        loginPresenter = new LoginService(loginResult.getDomain());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        } else if (v.getId() == R.id.tvLogin) {
            // The scan result arrives later through onStatusChange, not from this call.
            fingerprintManager.start();
        } else if (v.getId() == R.id.tvCancel) {
            // Reports type "0" for the same browser session. Both callbacks finish the page, so it
            // closes whether or not the report succeeds.
            loginPresenter.submitLoginResult(loginResult.getBrowserId(), loginResult.getBuildTime() + "", "0", new NetRequestCallback<String>(String.class) {
                @Override
                public void onFinish(Object requestTag) {

                }

                @Override
                public void onFailure(String code, String msg, String extra, Object requestTag) {
                    finish();
                }

                @Override
                public void onSuccess(String code, String msg, String extra, String responseStr, Object requestTag) {
                    finish();
                }
            });
        }
    }

    @Override
    public boolean parseIntent(Intent intent) {
        resultJson = intent.getStringExtra("result");

        if (!TextUtils.isEmpty(resultJson)) {
            loginResult = new Gson().fromJson(resultJson, PolymerizationResultBean.class);
        }
        // Returns true even when the extra is missing.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

}
