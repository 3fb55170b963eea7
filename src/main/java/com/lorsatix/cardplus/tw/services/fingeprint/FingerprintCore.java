package com.lorsatix.cardplus.tw.services.fingeprint;

/** The phone's fingerprint reader as the app's screens see it. */
public class FingerprintCore {
    /** What a check of the reader found: usable, set up with no fingerprint, or no reader. */
    public interface OnDetectFingerprintListener {
        void OnIsSupport();

        void OnIsClose();

        void OnIsNotSupport();
    }
}
