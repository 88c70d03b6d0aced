package com.zenrivio.verizonoobe;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.oobe.BackgroundRegistrationError.ResultCode;

/**
 * Activates the device with the carrier when the setup wizard starts registration without
 * credentials (PartnerRegService).
 *
 * STAND-IN: the carrier activation service is not rebuilt. {@link #activate} reaches no server and
 * answers {@link ResultCode#ERROR_NETWORK}; nothing is activated and no licence changes.
 */
public final class DeviceActivator {

    private static final String TAG = DeviceActivator.class.getSimpleName();

    private static DeviceActivator instance;

    private final Context context;

    private DeviceActivator(Context context) {
        this.context = context;
    }

    public static synchronized DeviceActivator getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceActivator(context.getApplicationContext());
        }
        return instance;
    }

    /** Asks the carrier activation service to activate this device (not rebuilt: refused). */
    public ResultCode activate() {
        Logger.d(TAG, "activate: carrier activation service not available");
        return ResultCode.ERROR_NETWORK;
    }
}
