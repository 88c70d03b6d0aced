package com.zenrivio.devicecontrol;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.devicecontrol.access.DeviceAccessManager;

/**
 * Turns device control on and off (DCComponent follows the licence) and re-applies the rules after
 * a change. Stand-in: denying an app the use of a device needs superuser rights and system hooks
 * that are not rebuilt (see DeviceAccessManager.isAvailable), so applying the rules only keeps the
 * on/off state and tells the rule listeners that the devices' rules changed.
 */
public final class DeviceControlToggle {

    private static final String PREFS_NAME = "device_control";
    private static final String KEY_ENABLED = "enabled";

    private static DeviceControlToggle sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;

    private DeviceControlToggle(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DeviceControlToggle getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceControlToggle(context);
        }
        return sInstance;
    }

    public boolean isEnabled() {
        return mPrefs.getBoolean(KEY_ENABLED, false);
    }

    public void enable() {
        mPrefs.edit().putBoolean(KEY_ENABLED, true).apply();
        refresh();
    }

    public void disable() {
        mPrefs.edit().putBoolean(KEY_ENABLED, false).apply();
    }

    /** Re-applies the stored rules while device control is on. */
    public void refresh() {
        if (!isEnabled()) {
            return;
        }
        DeviceAccessManager manager = DeviceAccessManager.getInstance(mContext);
        manager.notifyAppsAccessDeviceChanged(manager.getDeviceIds());
    }
}
