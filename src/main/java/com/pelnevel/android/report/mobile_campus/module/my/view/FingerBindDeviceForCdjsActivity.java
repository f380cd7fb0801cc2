/*
 * Shows the account carried in the launching intent and binds the current device to it after an
 * SMS code check. parseIntent decodes the "jsonStr" extra into userEntity, and init fills the text
 * views from it. A tap on the bind text opens a BindPhoneDialog that first requests a code, then
 * logs in by phone and code. A successful login hands the returned entity to bindDevice, which
 * posts the device's Android ID and model to the bind URL carried in the intent's entity. When
 * binding succeeds, the returned login is saved as the session and the app restarts at the
 * logged-in launch route.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.route.RouteNames;
import com.pelnevel.android.lyyd.report.baseapp.data.storage.local.user.prefs.UserPrefs;
import com.pelnevel.android.lyyd.report.baseapp.dialog.BindPhoneDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.service.LoginService;

public class FingerBindDeviceForCdjsActivity extends BaseActivityEx implements View.OnClickListener {
    TextView accountText;
    TextView nameText;
    TextView genderText;
    TextView departmentText;
    TextView icCardText;
    TextView phoneText;
    TextView androidIdText;
    TextView bindDeviceText;
    TextView hasQuestionText;

    /**
     * Account decoded from the intent in parseIntent. While it is null, fillUserInfo writes
     * nothing and onClick ignores bind taps. It also supplies the bind URL, app id, secret and
     * user id that bindDevice sends.
     */
    UserEntity userEntity;
    /**
     * Built with an empty string in initViews, and used for the code send, the code login and the
     * bind call.
     */
    LoginService bindPresenter;

    /**
     * Holds the dialog from the most recent bind tap, because the send-code success callback
     * updates the dialog through this field.
     */
    BindPhoneDialog bindDialog;

    private void initViews() {
        accountText = (TextView) findViewById(R.id.tvAccount);
        nameText = (TextView) findViewById(R.id.tvName);
        genderText = (TextView) findViewById(R.id.tvGender);
        departmentText = (TextView) findViewById(R.id.tvDepartment);
        icCardText = (TextView) findViewById(R.id.tvIcCardNum);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        androidIdText = (TextView) findViewById(R.id.tvAndroidId);
        bindDeviceText = (TextView) findViewById(R.id.tvBindDevice);
        hasQuestionText = (TextView) findViewById(R.id.tvHasQuestion);

        // Must run after the findViewById calls above, since fillUserInfo writes into those views.
        fillUserInfo();

        bindPresenter = new LoginService("");
    }

    /**
     * Reads ANDROID_ID through the given context's content resolver. The same value is shown on
     * screen and sent as the device id when binding.
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The model string is sent alongside the device id in bindDevice.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    private void fillUserInfo() {
        if (userEntity != null) {
            accountText.setText(userEntity.getUserId());
            nameText.setText(userEntity.getUserName());
            genderText.setText(userEntity.getSex());
            departmentText.setText(userEntity.getDepartment());
            icCardText.setText(userEntity.getIdentity());
            phoneText.setText(userEntity.getCas_bind_phone());
            // Shows the same id that bindDevice later sends, so the screen displays the device
            // that will be bound.
            androidIdText.setText(getAndroidId(activity));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_setting_bind_device;
    }

    @Override
    public void initTitle(TitleBar titleBar) {
        titleBar.setTitle(activity.getResources().getString(R.string.mobile_campus_my_bind_device));
    }

    @Override
    public void initListener() {
        // Only bindDeviceText is wired to onClick here.
        bindDeviceText.setOnClickListener(this);
    }

    @Override
    public void init() {
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBindDevice && userEntity != null) {
            // Without a "jsonStr" extra there is no account to bind, and the tap does nothing.
            bindDialog = new BindPhoneDialog(getContext(), userEntity.getCas_bind_phone());
            bindDialog.setOnActionListener(new BindPhoneDialog.OnActionListener() {
                @Override
                public void onCancel(BindPhoneDialog bindDialog) {
                    bindDialog.dismiss();
                }

                @Override
                public void onConfirm(BindPhoneDialog bindDialog, String smsCode) {
                    // The code login uses the bound phone from the intent's account, not the phone
                    // given to onSendCode. Its result entity is the one bindDevice later saves as
                    // the session.
                    bindPresenter.loginByCode(userEntity.getCas_bind_phone(), smsCode, new NetRequestCallback<UserEntity>(UserEntity.class) {
                        @Override
                        public void onFinish(Object requestTag) {
                        }

                        @Override
                        public void onFailure(String code, String msg, String extra, Object requestTag) {
                            showToast(msg);
                        }

                        @Override
                        public void onSuccess(String code, String msg, String extra, UserEntity loginEntity, Object requestTag) {
                            bindDevice(loginEntity);
                        }
                    });
                }

                @Override
                public void onSendCode(BindPhoneDialog dialog, String phone) {
                    // Sends the code to the phone number the dialog reports.
                    bindPresenter.sendCode(phone, new NetRequestCallback<String>(String.class) {
                        @Override
                        public void onFinish(Object requestTag) {
                        }

                        @Override
                        public void onFailure(String code, String msg, String extra, Object requestTag) {
                            showToast(msg);
                        }

                        @Override
                        public void onSuccess(String code, String msg, String extra, String responseStr, Object requestTag) {
                            showToast("发送成功");
                            if (bindDialog != null) {
                                // Status 1 is set on the dialog held in the field only after a
                                // successful send.
                                bindDialog.setSendStatus(1);
                            }
                        }
                    });
                }
            });
            bindDialog.show();
        } else if (v.getId() == R.id.tvHasQuestion) {
            // Opens the web route with an empty title and an empty url.
            Bundle bundle = new Bundle();
            bundle.putString("navigationBarTitle", "");
            bundle.putString("url", "");
            navigateTo(activity, RouteNames.routerWeb, bundle);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        String jsonStr = intent.getStringExtra("jsonStr");

        if (!TextUtils.isEmpty(jsonStr)) {
            // An empty or missing extra skips this step, leaving userEntity null.
            userEntity = new Gson().fromJson(jsonStr, UserEntity.class);
            LogUtil.logObject("登录信息", userEntity.getUserId());
        }
        // Returns true whether or not the extra was present.
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void bindDevice(UserEntity userEntity) {
        // The id and model describe this phone, not the account.
        String deviceId = getAndroidId(activity);
        String deviceModel = getDeviceModel();

        // These four values come from the field decoded from the intent. The userEntity parameter,
        // which is the code-login result, is used only in the success callback below.
        String bindUrl = this.userEntity.getCas_bind_url();
        String appId = this.userEntity.getYdxy_cas_appid();
        String secret = this.userEntity.getYdxy_cas_secret();
        String userId = this.userEntity.getUserId();

        // Shown before the request and closed in onFinish.
        LoadingDialog.show(activity);
        bindPresenter.bindDevice(bindUrl, appId, secret, userId,
                "1", deviceId, deviceModel, new NetRequestCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object requestTag) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String code, String msg, String extra, Object requestTag) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(String code, String msg, String extra, String responseStr, Object requestTag) {
                        showToast("绑定成功");
                        // The new user is saved and initAtLogin runs first. Then every activity is
                        // finished and the logged-in launch route opens, so the freshly bound
                        // account becomes the active login.
                        UserSessionManager.saveUser(userEntity);
                        UserPrefs.saveUserId(userEntity.getUserId());
                        ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                        //用户登录成功
                        com.pelnevel.android.report.mobile_campus.commond.umeng.UmengHelper.onLogin(FingerBindDeviceForCdjsActivity.this.getContext());
                        BaselibarayApplication.getApplication().finishAllActivities();
                        navigateTo(activity, RouteNames.launchLogined, null);
                    }
                });
    }
}
