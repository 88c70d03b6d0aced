package com.zenrivio.devicecontrol.access;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Holds the device control rules (which apps each device may use), kept in the "device_access"
 * preferences.
 */
public final class DeviceAccessManager {

    private static final String PREFS_NAME = "device_access";

    private static final String[] SU_DIRS = {"/system/bin", "/system/xbin", "/sbin", "/system/sbin", "/vendor/bin"};

    private static DeviceAccessManager sInstance;

    private final SharedPreferences mPrefs;

    private DeviceAccessManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DeviceAccessManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceAccessManager(context);
        }
        return sInstance;
    }

    /**
     * Device control needs superuser rights (its caller names the result "root"), so it is
     * available only on a rooted device (an su binary in one of the usual places).
     */
    public boolean isAvailable() {
        for (String dir : SU_DIRS) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** Removes every device's rules, so all devices are back to unrestricted access. */
    public void resetAll() {
        mPrefs.edit().clear().apply();
    }
}
