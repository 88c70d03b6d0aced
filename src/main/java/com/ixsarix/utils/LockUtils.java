package com.ixsarix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.managers.DeviceAdminManager;

/** The auto lock of a lost device (locking when its SIM card is removed). */
public final class LockUtils {

    private LockUtils() {
    }

    /** The device has a SIM slot, so a removed SIM card can be noticed. */
    public static boolean isAutoLockSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** The licence holds the SIM lock. */
    public static boolean isAutoLockAvailable(Context context) {
        return WSFeatureConfig.ELock_Sim.isEnabled(context);
    }

    /**
     * The user is guided to turn auto lock on while it could work but is off or lacks the device
     * administrator rights that locking needs.
     */
    public static boolean shouldShowAutoLockGuide(Context context) {
        return isAutoLockSupported(context) && isAutoLockAvailable(context)
                && (!SettingsStorage.getInstance(context).isAutoLockEnabled()
                        || !DeviceAdminManager.getInstance(context).isAdminActive());
    }
}
