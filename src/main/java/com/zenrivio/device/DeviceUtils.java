package com.zenrivio.device;

import android.content.Context;

import com.ixsarix.utils.DeviceUtils2;

/**
 * Device checks of the Wi-Fi protection screens.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the carrier's secure Wi-Fi (VPN) offer can be made on this device. */
    public static boolean isSupported(Context context) {
        return DeviceUtils2.isVpnUpsellSupported(context);
    }
}
