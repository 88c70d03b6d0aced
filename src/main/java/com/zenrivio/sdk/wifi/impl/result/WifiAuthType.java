package com.zenrivio.sdk.wifi.impl.result;

/**
 * Authentication kinds a Wi-Fi network can be classified as.
 */
public enum WifiAuthType {
    NONE,
    WPA_PSK,
    WPA2_PSK,
    RSN,
    WPA_EAP,
    IEEE8021X,
    CAPTIVE_PORTAL,
    WEP,
    OTHERS
}
