package com.zenrivio.capability.da;

import android.content.Context;

import com.zenrivio.capability.Capability;

/**
 * The device administrator capability: it opens the screen where the user makes the app a device
 * administrator.
 */
public interface DeviceAdminCapability extends Capability {

    /** Opens the device administrator screen. */
    void launchDeviceAdmin(Context context);

    /** The capability's name, "mfe:DeviceAdminCapability". */
    String getCapabilityName();

    @Override
    default String getName() {
        return getCapabilityName();
    }
}
