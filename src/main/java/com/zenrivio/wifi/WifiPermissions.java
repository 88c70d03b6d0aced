package com.zenrivio.wifi;

import android.Manifest;

/**
 * The permissions the Wi-Fi protection needs to read the network it is on.
 */
public final class WifiPermissions {

    private WifiPermissions() {
    }

    public static String[] getLocationPermissions() {
        return new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
