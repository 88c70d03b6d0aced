package com.zenrivio.safewifi.ui.storage;

/**
 * The last Wi-Fi scan of the safe Wi-Fi screens: network name, time and type (see WifiStateManagerImpl).
 */
public interface WifiModuleStateManager {
    String getLastScanSSID();

    long getLastScanTime();

    int getLastScanType();

    void saveLastScanSSID(String ssid);

    void saveLastScanTime(long time);

    void saveLastScanType(int type);
}
