/*
 * Device protection feature that reports itself active and functional without running any checks.
 * isSetup keeps the interface default of false.
 */
package com.pelvatix.neon.features

import android.content.Context
import com.pelvatix.neon.commands.clientparams.neon.FeatureId

/**
 * As a data class, its equality and hashing use featureId alone.
 */
data class ProtectDevices(override var featureId: FeatureId = FeatureId.protectDevicesId): ProtectFeature() {

    val protectedDeviceCount: Int
        get() = 0

    override suspend fun isActive(context: Context): Boolean {
        return true
    }

    override suspend fun isFeatureFunctional(context: Context): Boolean {
        return true
    }

}
