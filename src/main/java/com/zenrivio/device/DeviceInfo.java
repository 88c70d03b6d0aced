package com.zenrivio.device;

import android.content.Context;

import com.zenrivio.devicecontrol.DeviceControlToggle;
import com.zenrivio.devicecontrol.access.DeviceAccessManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Device control state for an MDM client: the status (STATUS_OFF, or STATUS_ON with the watched
 * devices' rules applied) and the entries, one "name: blocked|allowed" line per watched device.
 */
public final class DeviceInfo {

    public static final int STATUS_OFF = 0;
    public static final int STATUS_ON = 1;

    private static DeviceInfo sInstance;

    private final Context mContext;

    private DeviceInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceInfo(context);
        }
        return sInstance;
    }

    public int getStatus() {
        return DeviceControlToggle.getInstance(mContext).isEnabled() ? STATUS_ON : STATUS_OFF;
    }

    public List<String> getEntries() {
        DeviceAccessManager manager = DeviceAccessManager.getInstance(mContext);
        com.zenrivio.devicecontrol.DeviceInfo info = com.zenrivio.devicecontrol.DeviceInfo.getInstance(mContext);
        List<String> entries = new ArrayList<String>();
        for (Integer id : manager.getDeviceIds()) {
            entries.add(info.getDeviceName(id) + ": " + (manager.isDeviceBlocked(id) ? "blocked" : "allowed"));
        }
        return entries;
    }
}
