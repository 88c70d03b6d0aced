package com.pelvatix.neon.features

import android.content.Context

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.SafeBrowsingFunctions
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager

import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

import timber.log.Timber

/**
 * Data class representing the SafeBrowsing feature.
 * This class extends the ProtectFeature class and provides a blueprint for the SafeBrowsing feature.
 *
 * @property featureId The unique identifier for the SafeBrowsing feature.
 */

data class SafeBrowsing(override var featureId: FeatureId = FeatureId.safeBrowsingId) :
    ProtectFeature(), AccessibilityServiceRequired {

    /**
     * Checks if the SafeBrowsing feature is connected.
     *
     * @return Boolean value indicating whether SafeBrowsing is enabled.
     */
    fun isConnected(): Boolean = unifiedDigitalSecureImpl.isSiteAdvisorEnabled() == true

    override suspend fun isActive(context: Context): Boolean {
        // Without accessibility permission the stored setup flag is never read.
        return if (hasAccessibilityPermission()) isSetup(context) else false
    }

    override suspend fun isFeatureFunctional(context: Context): Boolean {
        try {
            // Check if the network is available or if the SDK is initialized in the main activity
            // If the network is not available and the SDK is not initialized, return false
            if (context is NeonMainActivity &&
                context.networkConnectionStatusHelper?.isNetworkAvailable() == false &&
                unifiedDigitalSecureImpl.initializeStateFlow.value !is StateFlowManager.GenericState.Success<*>
            ) {
                // Offline and not yet initialized returns at once instead of spending the full 15
                // seconds waiting.
                return false
            }

            // Wait for up to 15 seconds for the SDK to be initialized
            val functional = withTimeout(15000) {
                // Wait while the SDK is not initialized (null)
                unifiedDigitalSecureImpl.initializeStateFlow
                    .takeWhile { it == null }
                    .collect()

                // If there was an error initializing the SDK, return false
                if (unifiedDigitalSecureImpl.initializeStateFlow.value is StateFlowManager.GenericState.Error<*>)
                    // return@withTimeout leaves only the timeout block, so functional becomes
                    // false without waiting for SiteAdvisor.
                    return@withTimeout false

                // Only a successful or missing state is expected at this point
                when (unifiedDigitalSecureImpl.initializeStateFlow.value) {
                    is StateFlowManager.GenericState.Success<*> -> {}
                    // A null state is accepted here, so the check falls through to the SiteAdvisor
                    // wait.
                    null -> {}
                    else -> throw NoWhenBranchMatchedException()
                }

                // Wait for the SiteAdvisor to be initialized (true)
                unifiedDigitalSecureImpl.siteAdvisorInitStateFlow
                    .takeWhile { !it }
                    .collect()

                // Reached only after siteAdvisorInitStateFlow has emitted true, and both waits
                // share the one 15000 ms budget.
                true
            }

            // Return whether the SDK and SiteAdvisor finished initializing
            return functional
        } catch (e: Exception) {
            // Every exception lands here, including the TimeoutCancellationException from
            // withTimeout and the NoWhenBranchMatchedException above, so all of them are logged as
            // an SDK timeout.
            Timber.tag(TAG).e(e)

            Timber.tag(TAG).d("safe browsing not initialized after timeout")
            error(
                LoggerCode.SAFE_BROWSING_FEATURE_FAILURE.toString(),
                "SDK timeout",
            )
            // Failures are reported as not functional rather than thrown to the caller.
            return false
        }
    }

    /**
     * A missing key compares unequal to true, so setup counts as not done.
     */
    override suspend fun isSetup(context: Context): Boolean =
        LocalDataStore.getInstance(context)
            .getBoolean(SafeBrowsingFunctions().ISSAFEBROWSINGSETUP_KEY) == true
}
