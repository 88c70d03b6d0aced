package com.android.mcafee.pscore.msging.providers;

/**
 * App state that this module reads from the rest of the app; the app implements it with ExternalDataProviderImpl.
 */
public interface ExternalDataProvider {

    boolean getAvScanStatus();

    long getAvScanTime();

    String getDeviceId();

    boolean getLocationPermissionStatus();

    long getLocationPermissionTime();

    boolean getSafeBrowsingSetupStatus();

    long getSafeBrowsingSetupTime();

    boolean getVPNSetupStatus();

    long getVPNSetupTime();

    boolean getWifiScanStatus();

    long getWifiScanTime();
}
