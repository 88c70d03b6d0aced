package com.android.mcafee.activation.providers;

/**
 * Remote-config values that activation needs (service URLs, client id, device entitlement
 * count); the app implements it with ConfigProviderImpl.
 */
public interface ConfigProvider {

    String getEulaUrl();

    String getPreInitializeUrl();

    String getRegistrationUrl();

    String getRegistrationRedirectUrl();

    String getRegistrationClientId();

    String getEinsteinUrl();

    int getDeviceEntitleCount();
}
