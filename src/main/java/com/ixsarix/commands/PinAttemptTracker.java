package com.ixsarix.commands;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.utils.LimitPINAttemptsUtils;

/**
 * Counts wrong PINs sent in plain-text SMS commands; after as many failures as the PIN screen
 * allows, plain-text commands are refused until the lockout time has passed since the last one.
 */
public class PinAttemptTracker {
    private static final String PREFS = "ws_sms_pin_attempts";
    private static final String KEY_COUNT = "failed";
    private static final String KEY_LAST = "last_failed";
    private static PinAttemptTracker instance;

    private final SharedPreferences prefs;

    private PinAttemptTracker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PinAttemptTracker getInstance(Context context) {
        if (instance == null) {
            instance = new PinAttemptTracker(context);
        }
        return instance;
    }

    /** Whether commands from the sender are refused now because of too many wrong PINs. */
    public boolean isBlocked(String sender, Context context) {
        if (prefs.getInt(KEY_COUNT, 0) < LimitPINAttemptsUtils.maxAttempts) {
            return false;
        }
        long since = System.currentTimeMillis() - prefs.getLong(KEY_LAST, 0);
        if (since >= LimitPINAttemptsUtils.lockoutDurationMs) {
            resetAttempts();
            return false;
        }
        return true;
    }

    public synchronized void recordFailedAttempt() {
        prefs.edit().putInt(KEY_COUNT, prefs.getInt(KEY_COUNT, 0) + 1)
                .putLong(KEY_LAST, System.currentTimeMillis()).apply();
    }

    public synchronized void resetAttempts() {
        prefs.edit().remove(KEY_COUNT).remove(KEY_LAST).apply();
    }

    /** Whether wrong PINs are limited at all (a maximum of 0 turns limiting off). */
    public boolean isRetryLimitEnabled() {
        return LimitPINAttemptsUtils.maxAttempts > 0;
    }

    public int getMaxRetryAttempts() {
        return LimitPINAttemptsUtils.maxAttempts;
    }

    public int getLockoutMinutes() {
        return (int) (LimitPINAttemptsUtils.lockoutDurationMs / 60000L);
    }

    /** The wrong PINs counted since the last reset. */
    public int getFailedAttempts() {
        return prefs.getInt(KEY_COUNT, 0);
    }
}
