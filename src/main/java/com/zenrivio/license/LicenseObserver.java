package com.zenrivio.license;

/**
 * Told by {@link LicenseManager#notifyLicenseChanged()} whenever the license changes.
 */
public interface LicenseObserver {
    void onLicenseChanged();
}
