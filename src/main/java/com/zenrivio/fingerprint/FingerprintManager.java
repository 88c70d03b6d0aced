package com.zenrivio.fingerprint;

import android.content.Context;
import android.os.Build;

/**
 * The device's fingerprint reader, for the PIN screens that may accept a fingerprint instead of
 * the PIN.
 */
public class FingerprintManager {

    private final java.util.List<com.zenrivio.authentication.FingerprintCheckListener> checkListeners =
            new java.util.concurrent.CopyOnWriteArrayList<com.zenrivio.authentication.FingerprintCheckListener>();
    private android.os.CancellationSignal listening;

    public void addListener(com.zenrivio.authentication.FingerprintCheckListener listener) {
        if (listener != null && !checkListeners.contains(listener)) {
            checkListeners.add(listener);
        }
    }

    /** Takes the listener off; it is told so by onRemoved. */
    public void removeListener(com.zenrivio.authentication.FingerprintCheckListener listener) {
        if (checkListeners.remove(listener)) {
            listener.onRemoved();
        }
    }

    /**
     * Starts reading fingerprints for the listeners (no-op while already listening or without a
     * usable reader): a read finger is told as onAuthenticated, a match as onSucceeded, no match
     * as onFailed, a reader error (other than the cancel of stopListening) as onError.
     */
    @SuppressWarnings("deprecation")
    public synchronized void startListening() {
        if (listening != null || !isAvailable()) {
            return;
        }
        android.hardware.fingerprint.FingerprintManager fm =
                context.getSystemService(android.hardware.fingerprint.FingerprintManager.class);
        if (fm == null) {
            return;
        }
        final android.os.CancellationSignal signal = new android.os.CancellationSignal();
        try {
            fm.authenticate(null, signal, 0, new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    clearSignal(signal);
                    if (errorCode == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        return;
                    }
                    for (com.zenrivio.authentication.FingerprintCheckListener l : checkListeners) {
                        l.onError(new com.zenrivio.authentication.FingerprintError(errorCode, errString));
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    for (com.zenrivio.authentication.FingerprintCheckListener l : checkListeners) {
                        l.onAuthenticated();
                    }
                }

                @Override
                public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
                    clearSignal(signal);
                    for (com.zenrivio.authentication.FingerprintCheckListener l : checkListeners) {
                        l.onSucceeded(result);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    for (com.zenrivio.authentication.FingerprintCheckListener l : checkListeners) {
                        l.onFailed(new com.zenrivio.authentication.FingerprintError(-1, null));
                    }
                }
            }, null);
            listening = signal;
        } catch (SecurityException e) {
            // Without the fingerprint permission the reader cannot be used.
        }
    }

    /** Stops reading fingerprints (no-op when not listening). */
    public synchronized void stopListening() {
        if (listening != null) {
            android.os.CancellationSignal signal = listening;
            listening = null;
            signal.cancel();
        }
    }

    private synchronized void clearSignal(android.os.CancellationSignal signal) {
        if (listening == signal) {
            listening = null;
        }
    }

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
