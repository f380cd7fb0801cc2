/*
 * Dispatches an unlock request by code string. "0" succeeds at once, "1" starts fingerprint
 * recognition and "3" shows the dialog for the stored gesture pattern. "2" or any other code does
 * nothing. The callback has only a success method, so the caller hears nothing for skipped or
 * unknown codes or after a fingerprint error.
 */
package com.pelnevel.android.report.mobile_campus.module.gesture;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugLogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger.FingerprintManager;
import com.pelnevel.android.report.mobile_campus.module.app.widget.GesturePwdDialog;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GesturePwdBean;

/**
 * 功能描述：解锁验证
 */
public class UnlockVerifier {

    /**
     * This is a field so the status listener can cancel the same manager it was registered on.
     */
    FingerprintManager fingerprintManager;
    //验证成功，不用解锁
    private final String successCode = "0";
    //指纹解锁
    private final String fingerprintCode = "1";
    //跳过解锁
    private final String skipCode = "2";
    //手势解锁
    private final String gestureCode = "3";

    public UnlockVerifier() {

    }

    public interface VerifyCallback {
        void onSuccess();
    }

    /**
     * A switch on a String calls hashCode on it, so code must be non-null or a
     * NullPointerException is thrown.
     */
    public void verify(Context context, String code, final VerifyCallback callback){
        switch (code){
            // These case labels compile because the code fields are final Strings set from
            // literals, which makes them constant expressions.
            case successCode:
                if(null != callback ){
                    callback.onSuccess();
                }
                break;
            case fingerprintCode:
                fingerprintManager = new FingerprintManager(context, new FingerprintManager.StatusListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onStatusChange(int code) {
                        DebugLogUtil.log("onStatusChange", "status = " + code);
                        if(FingerprintManager.STATUS_SUCCEEDED == code){
                            if(null != callback ){
                                callback.onSuccess();
                            }
                        }else if(FingerprintManager.STATUS_ERROR == code){
                            // On error the scan is cancelled and the callback is not called. Any
                            // other status is only logged.
                            fingerprintManager.cancel();
                        }
                    }
                });

                fingerprintManager.start();
                break;
            case skipCode:
                break;
            case gestureCode:
                GesturePwdBean gesturePwd = GesturePwdStore.findGesturePwd(UserSessionManager.getUser().getUserId());
                if(gesturePwd != null){
                    GesturePwdDialog gesturePwdDialog = new GesturePwdDialog(context, gesturePwd);
                    gesturePwdDialog.setOnDismissListener(new GesturePwdDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(GesturePwdDialog dialog) {
                            // The dialog is dismissed before success is reported.
                            dialog.dismiss();
                            if(null != callback ){
                                callback.onSuccess();
                            }
                        }
                    });
                    gesturePwdDialog.show();
                }else{
                    // This cast requires context to be a BaseActivity whenever no gesture is
                    // stored for the current user.
                    YBGToastUtil.show((BaseActivity) context, "还未有手势密码，请前往设置里面设置手势密码");
                }
                break;
            default:
                break;
        }
    }
}
