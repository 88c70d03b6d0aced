/*
 * Reports whether dark web monitoring is active and working, and how many accounts and breaches it
 * holds. isActive checks the user profile's onboarding status and contact email before falling
 * back to asset counts. updateCounts first waits in isFeatureFunctional for the SDK and the module
 * to initialize. It then requests assets through a callback and suspends until publishCompletion
 * fills its flow. The last successful counts are cached in assetCounts and returned when the
 * feature is not functional or the request fails.
 */
package com.pelvatix.neon.features

import android.content.Context

import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.AssetViewModel
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout

import timber.log.Timber

data class DarkWebMonitoring(override var featureId: FeatureId = FeatureId.dwmId) :
    ProtectFeature() {

    /**
     * Holds the pair as accounts first, then breaches. It stays null until a successful refresh,
     * so getAssetCounts falls back to (0, 0).
     */
    private var assetCounts: Pair<Int, Int>? = null
    suspend fun getAssetCounts(context: Context, local: Boolean = true): Pair<Int, Int> {
        return if (!local) {
            // When local is false, the server insight's numStats and numAlerts are used, and a
            // missing insight falls back to a local refresh.
            neonInsights.getInsight(FeatureId.dwmId)?.let {
                Pair(it.numStats, it.numAlerts)
            } ?: getAssetCounts(context, true)
        } else {
            updateCounts(context) ?: Pair(0, 0)
        }
    }

    override suspend fun isActive(context: Context): Boolean {
        return if (NeonUser.neonUserProfileModel?.completedSteps?.dwmOnboarded?.status == true) {
            true
        } else if (!NeonUser.neonUserProfileModel?.primaryDwmContactEmail.isNullOrEmpty()) {
            true
        } else getAssetCounts(context).first > 0
    }

    override suspend fun isFeatureFunctional(context: Context): Boolean {
        return try {
            // When offline and the SDK has not yet reached Success, this returns false at once
            // instead of waiting out the timeout.
            if ((context as? NeonMainActivity)?.networkConnectionStatusHelper?.isNetworkAvailable() == false && unifiedDigitalSecureImpl.initializeStateFlow.value !is StateFlowManager.GenericState.Success<*>) return false
            // Wait for the SDK to initialize, then for the dark web monitoring module
            withTimeout(15000) {
                // The wait ends on the first non-null state, and because a StateFlow replays its
                // current value, an already-set state passes immediately.
                unifiedDigitalSecureImpl.initializeStateFlow.takeWhile { it == null }
                    .collect { }
                val state: StateFlowManager.GenericState? = unifiedDigitalSecureImpl.initializeStateFlow.value
                when (state) {
                    is StateFlowManager.GenericState.Error<*> -> return@withTimeout false
                    is StateFlowManager.GenericState.Success<*> -> Unit
                    null -> Unit
                }
                // withTimeout bounds both waits to 15000 ms in total, and a timeout is caught
                // below and yields false.
                unifiedDigitalSecureImpl.dwmInitStateFlow.takeWhile { !it }
                    .collect { }
                true
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            Timber.tag(TAG).d("dwm not initialized after timeout")
            error(LoggerCode.DWM_FEATURE_FAILURE.toString(), "SDK timeout")
            false
        }
    }

    suspend fun updateCounts(context: Context): Pair<Int, Int>? {
        if (!isFeatureFunctional(context)) return assetCounts
        val completionFlow = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        unifiedDigitalSecureImpl.getAllAssetsWithResolvedBreachCountForTile {
            publishCompletion(completionFlow, it)
        }
        // The wait ends only once a completion is set, which is why the non-null assertion below
        // holds.
        completionFlow.takeWhile { it == null }
            .collect { }
        when (val completion = completionFlow.value!!) {
            is DarkWebMonitoringCompletion.Error<*> -> {
                Timber.tag(TAG).e(completion.error.toString())
            }

            is DarkWebMonitoringCompletion.Success<*> -> {
                with(completion) {
                    val model = data as? AssetViewModel
                    with(model) {
                        // If the data is not an AssetViewModel, the cached pair is replaced with
                        // (0, 0).
                        val accountsCount = this?.accountsCount ?: 0
                        val breachesCount = this?.breachesCount ?: 0
                        assetCounts = Pair(accountsCount, breachesCount)
                    }
                }
            }
        }
        return assetCounts
    }

    companion object {
        /** Hands a dark web monitoring result to the flow that updateCounts waits on. */
        @Suppress("UNCHECKED_CAST")
        fun publishCompletion(flow: MutableStateFlow<*>, completion: DarkWebMonitoringCompletion) {
            (flow as MutableStateFlow<DarkWebMonitoringCompletion?>).value = completion
        }
    }
}
