package com.zenrivio.android.license;

/**
 * The license of the product: which features a license grants, the values of license
 * properties, and observers of license changes. The framework service name is "mfe.qogir".
 */
public interface LicenseManager {

    /** Whether the license grants the feature. */
    boolean isFeatureLicensed(String license, String feature);

    int getLicenseProperty(String feature, int defaultValue);

    boolean getLicenseProperty(String feature, boolean defaultValue);

    long getLicenseProperty(String feature, long defaultValue);

    String getLicenseProperty(String feature, String defaultValue);

    void registerLicenseObserver(LicenseObserver observer);

    void unregisterLicenseObserver(LicenseObserver observer);
}
