package com.zenrivio.stp.license;

/**
 * The license of the SDK: subscription type and expiry, feature availability, and observers of
 * license changes.
 */
public interface LicenseManager {

    int getSubscriptionType();

    int getPreviousSubscriptionType();

    long getSubscriptionExpiryTime();

    boolean isFeatureEnabled(String featureCode);

    boolean isFeaturePremium(String featureCode);

    boolean isFeatureVisible(String featureCode);

    void notifyLicenseChanged();

    void notifyLicenseChangedAsync();

    void registerLicenseObserver(LicenseObserver observer);

    void unregisterLicenseObserver(LicenseObserver observer);
}
