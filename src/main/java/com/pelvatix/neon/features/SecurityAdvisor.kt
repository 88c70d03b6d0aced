package com.pelvatix.neon.features

import android.content.Context
import com.pelvatix.neon.commands.clientparams.neon.FeatureId

/**
 * Data class representing features related to Security Advisor
 *
 * @property featureId Initialized with featureId representing security advisor features
 */
data class SecurityAdvisor(override var featureId: FeatureId = FeatureId.securityAdvisorId) : ProtectFeature() {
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
