/*
 * Contract that every protect feature meets: a mutable feature id plus suspending checks that take
 * a Context.
 */
package com.pelvatix.neon.features

import android.content.Context
import com.pelvatix.neon.commands.clientparams.neon.FeatureId

sealed interface ProtectFeatureProtocol {

    var featureId: FeatureId

    suspend fun isActive(context: Context): Boolean

    suspend fun isFeatureFunctional(context: Context): Boolean

    /**
     * Returns false unless a feature overrides it.
     */
    suspend fun isSetup(context: Context): Boolean { return false }

}
