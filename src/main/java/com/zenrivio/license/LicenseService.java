package com.zenrivio.license;

/**
 * The source of licence facts that {@link LicenseManagerImpl} answers from: the subscription and
 * whether each feature is enabled, premium, visible or needs activation.
 */
public interface LicenseService {

    void initialize();

    boolean isLicenseTypeNotPremium(int subscriptionType);

    int getSubscriptionType();

    long getSubscriptionExpiryTime();

    int getPreviousSubscriptionType();

    boolean isFeatureEnabled(String featureId);

    boolean isFeaturePremium(String featureId);

    boolean isFeatureVisible(String featureId);

    boolean isFeatureAvailableWithCurrentUsersReputation(String featureId);

    boolean isActivationRequired(String featureId);

    void onLowMemory();

    void reset();
}
