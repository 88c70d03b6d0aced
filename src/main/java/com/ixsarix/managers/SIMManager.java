package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.sim.SimChangeNotifier;

/**
 * Checks whether the SIM was changed (SimChangeNotifier compares it with the stored one and tells
 * the user).
 */
public class SIMManager {

    private static final String TAG = "SIMManager";

    /** Why the SIM is checked. */
    public enum SIM_CHANGE_CALL_REASON {
        BOOT_START,
        AIRPLANE_MODE,
        SIM_STATE_CHANGE
    }

    /**
     * Runs the SIM check. A data reset clears nothing here; the stored SIM is compared as it is.
     */
    public void checkSimChange(Context context, boolean bootStart, boolean dataResetDetected,
            boolean notify, SIM_CHANGE_CALL_REASON reason) {
        Logger.d(TAG, "SIM check: " + reason + " (boot " + bootStart + ", data reset " + dataResetDetected
                + ", notify " + notify + ")");
        new SimChangeNotifier(context).execute();
    }
}
