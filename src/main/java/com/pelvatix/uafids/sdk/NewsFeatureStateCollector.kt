/*
 * Maps each news feature state from a flow onto the manager's _newsFeatureState, so it holds the
 * latest state received. NotInitialized, NotLicensed, Initialized and Active copy across directly,
 * and a failed initialization also reports an error.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.Feat.InitializationError
import com.telteno.sdk.fssdk.Feat.State
import com.pelvatix.uafids.utils.logError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class NewsFeatureStateCollector(private val manager: UnifiedIdentitySecureSdkManagerImpl) :
    FlowCollector<State<InitializationError>> {
    override suspend fun emit(featureState: State<InitializationError>) {
        Timber.tag(manager.TAG).d("-->> Received news feature status is $featureState")
        when (featureState) {
            State.NotInitialized -> {
                manager._newsFeatureState.value = FeatureStatus.NOT_INITIALIZED
            }

            State.NotLicensed -> {
                manager._newsFeatureState.value = FeatureStatus.NOT_LICENSED
            }

            State.Initialized -> {
                manager._newsFeatureState.value = FeatureStatus.INITIALIZED
            }

            State.Active -> {
                manager._newsFeatureState.value = FeatureStatus.ACTIVE
            }

            is State.InitializationFailed -> {
                // The failure state is matched by type because it carries an error, and its full
                // text is logged under code 1005.
                manager._newsFeatureState.value = FeatureStatus.INITIALIZED_FAILED
                logError("1005", "breachNews.featureState $featureState")
            }
        }
    }
}
