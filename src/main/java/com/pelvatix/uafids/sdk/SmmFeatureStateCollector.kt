/*
 * Maps each smm feature state from a flow onto the manager's _smmFeatureState, so it holds the
 * latest state received. When the state reaches Active, the collector also asks the platform
 * manager singleton to initialize its states. A failed initialization reports an error under code
 * 1003.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.Feat.InitializationError
import com.telteno.sdk.fssdk.Feat.State
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformManagerImpl
import com.pelvatix.uafids.utils.logError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SmmFeatureStateCollector(private val manager: UnifiedIdentitySecureSdkManagerImpl) :
    FlowCollector<State<InitializationError>> {
    override suspend fun emit(featureState: State<InitializationError>) {
        Timber.tag(manager.TAG).d("-->> Received smm feature status is $featureState")
        when (featureState) {
            State.NotInitialized -> {
                manager._smmFeatureState.value = FeatureStatus.NOT_INITIALIZED
            }

            State.NotLicensed -> {
                manager._smmFeatureState.value = FeatureStatus.NOT_LICENSED
            }

            State.Initialized -> {
                manager._smmFeatureState.value = FeatureStatus.INITIALIZED
            }

            State.Active -> {
                manager._smmFeatureState.value = FeatureStatus.ACTIVE
                // This call comes after the status is set to ACTIVE, so the new value is already
                // stored when initializeStates runs. The call repeats on every Active emission.
                UAFSocialMediaPlatformManagerImpl.getInstance().initializeStates()
            }

            is State.InitializationFailed -> {
                manager._smmFeatureState.value = FeatureStatus.INITIALIZED_FAILED
                logError("1003", "socialMediaMonitoring.featureState $featureState")
            }
        }
    }
}
