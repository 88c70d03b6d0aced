package com.zenrivio.wifi.common;

/**
 * Keys the Wi-Fi alert screens store in the Wi-Fi settings.
 */
public final class WifiConstants {

    /**
     * Settings key of the network for which the SafeConnect promotion was last answered; its value
     * is PROMO_VALUE_PREFIX + ":" + SSID.
     */
    public static final String PROMO_KEY = "msc_promotion";

    public static final String PROMO_VALUE_PREFIX = "promoted";

    private WifiConstants() {
    }
}
