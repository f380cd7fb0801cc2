/*
 * Wraps the platform fingerprint service in a start/cancel pair and reduces every outcome to one
 * of four integer status codes delivered to a listener. Call start() to begin a scan and cancel()
 * to stop it. The cancellation signal is the only state shared between the two calls.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger;

import android.content.Context;
import android.os.CancellationSignal;

/**
 * 指纹验证，状态：1 验证通过，2 指纹不匹配，3 提示，4 出错（含无法使用指纹）
 */
public class FingerprintManager {

    public static final int STATUS_SUCCEEDED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_HELP = 3;
    public static final int STATUS_ERROR = 4;

    public interface StatusListener {
        void onStatusChange(int code);
    }

    private final Context context;
    private final StatusListener listener;
    /**
     * This is set by start() and cleared by cancel(). It stays null before any scan has started
     * and after a cancel.
     */
    private CancellationSignal cancellationSignal;

    public FingerprintManager(Context context, StatusListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        // The platform class is written out in full because this class has the same simple name.
        android.hardware.fingerprint.FingerprintManager manager =
                (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // The checks short-circuit in order. If there is no service, no sensor, or no enrolled
        // finger, STATUS_ERROR is reported at once and no scan starts, so the listener can fire
        // before start() returns.
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            listener.onStatusChange(STATUS_ERROR);
            return;
        }
        // Each start makes a fresh signal. Calling start twice replaces the field, so cancel()
        // then reaches only the latest scan.
        cancellationSignal = new CancellationSignal();
        // The call passes no crypto object, flags 0 and a null handler, so the platform delivers
        // callbacks on the main looper. The help and error codes and texts are discarded; the
        // listener receives only the status constant.
        manager.authenticate(null, cancellationSignal, 0, new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
                listener.onStatusChange(STATUS_SUCCEEDED);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onStatusChange(STATUS_FAILED);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                listener.onStatusChange(STATUS_HELP);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                listener.onStatusChange(STATUS_ERROR);
            }
        }, null);
    }

    /**
     * This can be called repeatedly. After the first call the field is null and later calls do
     * nothing.
     */
    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
