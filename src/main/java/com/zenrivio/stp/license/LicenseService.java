package com.zenrivio.stp.license;

/**
 * The source of license data that the license manager uses.
 */
public interface LicenseService {

    void initialize();

    boolean isFeatureEnabled(String featureCode);

    boolean isFeaturePremium(String featureCode);

    boolean isFeatureVisible(String featureCode);

    int getSubscriptionType();

    long getSubscriptionExpiryTime();

    int getPreviousSubscriptionType();

    void onLowMemory();

    void reset();
}
