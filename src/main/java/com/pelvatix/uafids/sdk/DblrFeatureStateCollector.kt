/*
 * Maps each dblr feature state from a flow onto the manager's _dblrFeatureState, so that field
 * holds the latest state received. NotInitialized, NotLicensed, Initialized and Active copy across
 * one to one, and a failed initialization also reports an error under code 1004.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.Feat.InitializationError
import com.telteno.sdk.fssdk.Feat.State
import com.pelvatix.uafids.utils.logError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class DblrFeatureStateCollector(private val manager: UnifiedIdentitySecureSdkManagerImpl) :
    FlowCollector<State<InitializationError>> {
    override suspend fun emit(featureState: State<InitializationError>) {
        Timber.tag(manager.TAG).d("-->> Received dblr feature status is $featureState")
        when (featureState) {
            State.NotInitialized -> {
                manager._dblrFeatureState.value = FeatureStatus.NOT_INITIALIZED
            }

            State.NotLicensed -> {
                manager._dblrFeatureState.value = FeatureStatus.NOT_LICENSED
            }

            State.Initialized -> {
                manager._dblrFeatureState.value = FeatureStatus.INITIALIZED
            }

            State.Active -> {
                manager._dblrFeatureState.value = FeatureStatus.ACTIVE
            }

            is State.InitializationFailed -> {
                // InitializationFailed is matched by type because it carries an error, and the
                // whole state, error included, goes into the logged message.
                manager._dblrFeatureState.value = FeatureStatus.INITIALIZED_FAILED
                logError("1004", "personalDataCleanup.featureState $featureState")
            }
        }
    }
}
