package com.zenrivio.remaintimelib.listener;

/**
 * Hears the battery time estimates of {@link com.zenrivio.remaintimelib.BatteryReporter}, and when
 * the battery is full.
 */
public interface BatteryTimeListener extends RemainTimeListener {

    void onFullyCharged();
}
