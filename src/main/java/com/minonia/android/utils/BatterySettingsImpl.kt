/*
 * Supplies the minimum battery level required by BatterySettings. It reads the value from
 * ApiConfigManager on every call, with no caching or conversion.
 */
package com.minonia.android.utils

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BatterySettingsImpl @Inject constructor(
    private val apiConfigManager: ApiConfigManager
) : BatterySettings {

    override fun getMinBatteryLevel(): Float {
        return apiConfigManager.minBatteryLevel
    }
}
