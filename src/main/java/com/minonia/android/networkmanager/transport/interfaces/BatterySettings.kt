package com.minonia.android.networkmanager.transport.interfaces

/**
 * Provides the minimum battery level setting.
 */
interface BatterySettings {
    /**
     * Returning a float allows fractional thresholds; units are defined by implementations.
     */
    fun getMinBatteryLevel(): Float
}
