package com.ixsarix.dataStorage;

import android.content.Context;

/**
 * Whether an unsafe SIM (one not on the safe list) has been seen in the device, as recorded in
 * DataStorage's unsafe SIM time.
 */
public final class SimState {

    private SimState() {
    }

    public static boolean isUnsafeSimInserted(Context context) {
        return DataStorage.getInstance(context).getUnsafeSimTime() > 0;
    }
}
