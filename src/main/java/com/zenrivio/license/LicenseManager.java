package com.zenrivio.license;

/**
 * License state of the features (subscription type, expiry, which features are enabled, premium
 * or visible) and the observers told when it changes. {@link LicenseManagerImpl} holds it;
 * {@link LicenseManagerDelegate} reaches it through the framework.
 */
public interface LicenseManager {

    boolean isLicenseTypeNotPremium();

    int getSubscriptionType();

    long getSubscriptionExpiryTime();

    int getPreviousSubscriptionType();

    boolean isFeatureEnabled(String featureId);

    boolean isFeaturePremium(String featureId);

    boolean isFeatureVisible(String featureId);

    boolean isFeatureAvailableWithCurrentUsersReputation(String featureId);

    boolean isActivationRequired(String featureId);

    void notifyLicenseChanged();

    void notifyLicenseChangedAsync();

    void registerLicenseObserver(LicenseObserver observer);

    void unregisterLicenseObserver(LicenseObserver observer);
}
