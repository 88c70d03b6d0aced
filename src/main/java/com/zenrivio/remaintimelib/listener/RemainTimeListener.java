package com.zenrivio.remaintimelib.listener;

/**
 * Hears the remaining-time estimates of {@link com.zenrivio.remaintimelib.BatteryReporter}: time
 * to full while charging, time to empty while discharging; -1 means not yet known.
 */
public interface RemainTimeListener {

    void onChargeTimeChanged(long remainingTime, int batteryPercentage);

    void onDischargeTimeChanged(long remainingTime, int batteryPercentage);
}
