package com.pelvatix.neon.features

import android.content.Context
import com.pelvatix.neon.commands.clientparams.neon.FeatureId

/**
 * Data class representing features related to Security Center
 *
 * @property featureId Initialized with featureId representing security center features
 */
data class SecurityCenter(override var featureId: FeatureId = FeatureId.securityCenterId) : ProtectFeature() {
    /**
     * Always reported as active, with no state checked.
     */
    override suspend fun isActive(context: Context): Boolean {
        return true
    }

    /**
     * Always functional. Nothing here waits on any initialization.
     */
    override suspend fun isFeatureFunctional(context: Context): Boolean {
        return true
    }
}
