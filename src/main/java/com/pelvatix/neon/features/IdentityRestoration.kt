/*
 * Declares a ProtectFeature for identity restoration whose activity and functionality checks both
 * return true unconditionally.
 */
package com.pelvatix.neon.features

import android.content.Context
import com.pelvatix.neon.commands.clientparams.neon.FeatureId

data class IdentityRestoration(override var featureId: FeatureId = FeatureId.identityRestorationId) : ProtectFeature() {
    /**
     * Ignores the context entirely.
     */
    override suspend fun isActive(context: Context): Boolean {
        return true
    }

    override suspend fun isFeatureFunctional(context: Context): Boolean {
        return true
    }
}
