package com.lorsatix.cardplus.tw.services.fingeprint;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;

/** Checks whether biometric login can be offered on this phone. */
public class FingerprintUtil {
    /**
     * Tells the listener whether the phone has a fingerprint reader with a fingerprint enrolled
     * (OnIsSupport), a reader with none (OnIsClose) or no reader (OnIsNotSupport). isLogin says
     * whether the check is made for a login; the answer is the same.
     */
    @SuppressWarnings("deprecation")
    public static void detectFingerprint(Activity activity, boolean isLogin, FingerprintCore.OnDetectFingerprintListener listener) {
        FingerprintManager manager = activity == null ? null : activity.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            listener.OnIsNotSupport();
        } else if (!manager.hasEnrolledFingerprints()) {
            listener.OnIsClose();
        } else {
            listener.OnIsSupport();
        }
    }
}
