package com.zenrivio.utils;

/**
 * A PIN screen that hears the attempt limiter: the message to show (null hides it), whether PIN
 * entry is allowed, and the PIN of a failed attempt.
 */
public interface LimitPINAttemptsListener {

    void showMessage(CharSequence message);

    void setPinEntryEnabled(boolean enabled);

    void updateMessage(String message);
}
