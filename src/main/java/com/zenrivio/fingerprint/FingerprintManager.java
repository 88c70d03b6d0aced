package com.zenrivio.fingerprint;

import android.content.Context;
import android.os.Build;

/**
 * The device's fingerprint reader, for the PIN screens that may accept a fingerprint instead of
 * the PIN.
 */
public class FingerprintManager {

    private final Context context;

    public FingerprintManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A fingerprint reader is present and at least one fingerprint is enrolled. */
    @SuppressWarnings("deprecation")
    public static boolean isAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            android.hardware.fingerprint.FingerprintManager fm =
                    context.getSystemService(android.hardware.fingerprint.FingerprintManager.class);
            return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            // Without the fingerprint permission the reader cannot be used.
            return false;
        }
    }

    public boolean isAvailable() {
        return isAvailable(context);
    }
}
