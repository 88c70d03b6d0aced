/*
 * Maps each vault feature state from a flow onto the manager's _vaultFeatureState, keeping it at
 * the latest state received. The state carries VaultInitializationError instead of the generic
 * InitializationError, but it maps onto FeatureStatus in the same five ways.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.Feat.State
import com.telteno.sdk.fssdk.VaultInitializationError
import com.pelvatix.uafids.utils.logError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class VaultFeatureStateCollector(private val manager: UnifiedIdentitySecureSdkManagerImpl) :
    FlowCollector<State<VaultInitializationError>> {
    override suspend fun emit(featureState: State<VaultInitializationError>) {
        Timber.tag(manager.TAG).d("-->> Received vault feature status is $featureState")
        when (featureState) {
            State.NotInitialized -> {
                manager._vaultFeatureState.value = FeatureStatus.NOT_INITIALIZED
            }

            State.NotLicensed -> {
                manager._vaultFeatureState.value = FeatureStatus.NOT_LICENSED
            }

            State.Initialized -> {
                manager._vaultFeatureState.value = FeatureStatus.INITIALIZED
            }

            State.Active -> {
                manager._vaultFeatureState.value = FeatureStatus.ACTIVE
            }

            is State.InitializationFailed -> {
                // A failed initialization still updates the status first, then logs the whole
                // state, error included, under code 1002.
                manager._vaultFeatureState.value = FeatureStatus.INITIALIZED_FAILED
                logError("1002", "vault.featureState $featureState")
            }
        }
    }
}
