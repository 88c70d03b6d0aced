package com.zenrivio.power;

import android.content.Context;

import com.ixsarix.dataStorage.DataStorage;

/**
 * Battery events of the anti-theft features.
 */
public final class BatteryHelper {

    private BatteryHelper() {
    }

    /**
     * The device is charging, so the low-battery episode is over: the location is sent again the
     * next time the battery runs low.
     */
    public static void onCharging(Context context) {
        DataStorage.getInstance(context).setLowBatteryTriggered(true);
    }
}
