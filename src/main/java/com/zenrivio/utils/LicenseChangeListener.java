package com.zenrivio.utils;

/**
 * Told when the app's licence changes (and, for the security scan entry screens, when the state
 * they show changes).
 */
public interface LicenseChangeListener {
    void onLicenseChanged();
}
