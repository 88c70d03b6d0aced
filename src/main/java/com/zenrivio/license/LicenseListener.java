package com.zenrivio.license;

/**
 * Listener for licence changes as the older screens name it: a {@link LicenseObserver}, so these
 * screens register with the licence manager through registerLicenseObserver and receive
 * onLicenseChanged.
 */
public interface LicenseListener extends LicenseObserver {
}
