package com.zenrivio.android.license;

/**
 * Told whenever the license (subscription type, expiry or features) changes.
 */
public interface LicenseObserver {
    void onLicenseChanged();
}
