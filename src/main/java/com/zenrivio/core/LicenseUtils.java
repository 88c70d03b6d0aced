package com.zenrivio.core;

import android.content.Context;

import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.utils.DeviceUtils2;

/**
 * Licence state questions of the carrier screens.
 */
public final class LicenseUtils {

    private LicenseUtils() {
    }

    /** The device is activated (registered). */
    public static boolean isActivated(Context context) {
        return RegistrationStorage.getInstance(context).isActivated();
    }

    public static boolean isLicenseExhausted(Context context) {
        return DeviceUtils2.isLicenseExhausted(context);
    }

    public static boolean isUpgradeAvailable(Context context) {
        return DeviceUtils2.isUpgradeAvailable(context);
    }
}
