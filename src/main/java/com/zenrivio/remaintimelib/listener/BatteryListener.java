package com.zenrivio.remaintimelib.listener;

/**
 * Hears each battery reading of {@link com.zenrivio.remaintimelib.BatteryReporter}: the estimated
 * time to empty or to full (-1 while unknown) with the battery level in percent, or that charging
 * is complete.
 */
public interface BatteryListener {

    void onDischarging(long remainingMillis, int level);

    void onCharging(long remainingMillis, int level);

    void onChargingCompleted();
}
