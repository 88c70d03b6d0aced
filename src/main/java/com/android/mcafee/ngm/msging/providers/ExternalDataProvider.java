/*
 * Declares the read-only app state that the dashboard card messaging code draws on. Every getter
 * but one returns a String, so yes/no states such as location permission or a skipped onboarding
 * scan come through as text, and the implementation decides their wording.
 */
package com.android.mcafee.ngm.msging.providers;

/**
 * App state that this module reads from the rest of the app; the app implements it with ExternalDataProviderImpl.
 */
public interface ExternalDataProvider {

    String getAffId();

    String getAppId();

    String getAvScanStatus();

    String getAvThreatStatus();

    String getCSPClientId();

    String getEventCode();

    String getGlobalReferenceId();

    String getIdProtectionEnabledStatus();

    String getNotificationEnabled();

    String getProductSafeBrowsingStatus();

    String getProductVsStatus();

    String getProductVersion();

    String getProductWifiStatus();

    String getProvisionId();

    String getSafeBrowsingSetupStatus();

    String getStoragePermissionStatus();

    String getVPNConnectedStatus();

    String getVPNEnabledStatus();

    String getVPNPreference();

    String getVPNSetupStatus();

    String getWifiScanStatus();

    String isEmailVerificationRequiredAndBreachesFound();

    String isEmailVerificationRequiredAndNoBreachesFound();

    String isLocationPermissionEnabled();

    String isOnBoardingScanSkipped();

    String isPrimaryEmailMonitoringEnabled();

    String isSecondaryEmailMonitoringEnabled();

    /**
     * The one boolean here: a plain yes or no on whether the device is on Wi-Fi, unlike the string
     * states above.
     */
    boolean isWifiConnected();
}
