package com.ixsarix.utils;

import android.app.KeyguardManager;
import android.content.Context;

import com.zenrivio.registration.storage.RegistrationStorage;

/**
 * Consent checks for assistant cards.
 */
public class ConsentUtils {
    /** Unanswered shows after which the phone auto-lock opt-in is no longer offered. */
    public static final int MAX_AUTO_LOCK_CONSENT_SHOWN = 3;

    /**
     * The phone auto-lock opt-in is offered while the device has no secure lock screen and the
     * card has been left unanswered fewer than MAX_AUTO_LOCK_CONSENT_SHOWN times.
     */
    public static boolean needsAutoLockConsent(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard != null && keyguard.isDeviceSecure()) {
            return false;
        }
        return RegistrationStorage.getInstance(context).getShownCount() < MAX_AUTO_LOCK_CONSENT_SHOWN;
    }
}
