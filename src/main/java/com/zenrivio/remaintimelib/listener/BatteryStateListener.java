package com.zenrivio.remaintimelib.listener;

/**
 * Hears the battery state changes of {@link com.zenrivio.remaintimelib.BatteryReporter}.
 */
public interface BatteryStateListener {

    /** A charger was plugged in. */
    void onChargingStarted();

    /** The system's battery-low state changed. */
    void onBatteryLowChanged(boolean low);
}
