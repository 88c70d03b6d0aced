/*
 * Writes power events straight into the UiTraceCacheModel it is given, so anyone holding that same
 * model sees the updates.
 */
package com.instabug.apm.milatia

import com.instabug.apm.cache.model.UiTraceCacheModel
import com.instabug.apm.util.powermanagement.PowerManagementCallback
import kotlin.math.min

internal class MilaTiaPowerManagementCallback(
    private val model: UiTraceCacheModel
) : PowerManagementCallback {

    override fun onBatteryLevelChanged(level: Int) {
        // Keep the lowest level seen; -1 means no level recorded yet
        model.batteryLevel = if (model.batteryLevel != -1) {
            min(level, model.batteryLevel)
        } else {
            level
        }
    }

    override fun onPowerSaveModeChanged(enabled: Boolean) {
        enabled.let {
            // Only a true value is written, so once power save mode is reported on, it stays true
            // for this model.
            if (it) {
                model.powerSaveMode = true
            }
        }
    }
}
