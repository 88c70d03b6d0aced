package com.telteno.sdk.fssdk.internal.autofill

import com.telteno.sdk.fssdk.AutofillGetVaultStateError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultState
import com.telteno.sdk.fssdk.internal.r.VaultStateCollector
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.domain.model.VaultStateModel
import com.telteno.ucf.vault.domain.model.status.VaultStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * A [Flow] implementation that allows to
 * get the current state of the vault.
 *
 * @constructor
 *
 * @param flow [Flow] that contains the state of the vault as payload.
 */
internal class VaultStateFlow(
    private val flow: Flow<DeviceAdminEvents<VaultStateModel, VaultStatus>>,
) : Flow<SdkResult<VaultState, AutofillGetVaultStateError>> {

    /**
     * Nothing runs until collect is called; each call collects flow again with a fresh
     * VaultStateCollector, so a cold upstream restarts per collector.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<VaultState, AutofillGetVaultStateError>>) {
        // Cancellation of the caller stops upstream collection too, since both share this
        // coroutine.
        flow.collect(collector = VaultStateCollector(collector = collector))
    }
}
