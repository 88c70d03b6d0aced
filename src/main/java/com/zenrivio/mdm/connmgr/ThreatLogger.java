package com.zenrivio.mdm.connmgr;

import com.zenrivio.android.logging.Logger;

/**
 * Whether threat events are logged for a connected MDM client: on while a client session is open,
 * off when it ends.
 */
public final class ThreatLogger {

    private static final String TAG = "MDM";
    private static final ThreatLogger sInstance = new ThreatLogger();

    private volatile boolean enabled = false;

    private ThreatLogger() {
    }

    public static ThreatLogger getInstance() {
        return sInstance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Threat logging " + (enabled ? "on" : "off"));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
