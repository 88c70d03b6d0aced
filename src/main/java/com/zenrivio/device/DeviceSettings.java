package com.zenrivio.device;

import android.content.Context;

import com.zenrivio.devicecontrol.DeviceControlToggle;
import com.zenrivio.devicecontrol.access.DeviceAccessManager;
import com.zenrivio.devicecontrol.resources.R;
import com.zenrivio.license.LicenseManagerDelegate;

/**
 * Device control as an MDM client sets it: on/off (only while the device control feature is
 * licensed) and the mode every watched device is put in (DeviceAccessManager.STATE_BLOCKED blocks
 * all apps' use of it, any other mode allows it).
 */
public final class DeviceSettings {

    private static DeviceSettings sInstance;

    private final Context mContext;

    private DeviceSettings(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DeviceSettings getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceSettings(context);
        }
        return sInstance;
    }

    public void setEnabled(boolean enabled) {
        DeviceControlToggle toggle = DeviceControlToggle.getInstance(mContext);
        if (!enabled) {
            toggle.disable();
        } else if (new LicenseManagerDelegate(mContext).isFeatureEnabled(mContext.getString(R.string.feature_aa))) {
            DeviceAccessManager.getInstance(mContext).start();
            toggle.enable();
        } else {
            throw new IllegalStateException("Device control is not licensed.");
        }
    }

    public void setMode(int mode) {
        DeviceAccessManager manager = DeviceAccessManager.getInstance(mContext);
        boolean blocked = mode == DeviceAccessManager.STATE_BLOCKED;
        for (Integer id : manager.getDeviceIds()) {
            manager.setBlockAll(id, blocked);
        }
    }
}
