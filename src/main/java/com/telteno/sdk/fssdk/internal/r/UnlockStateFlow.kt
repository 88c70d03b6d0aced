package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.domain.model.status.UnlockStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * [Flow] that allows to get the unlock state of the vault.
 *
 * @constructor
 *
 * @param flow the [Flow] that contains the unlock state as payload.
 */
internal class UnlockStateFlow(
    private val flow: Flow<DeviceAdminEvents<Boolean, UnlockStatus>>,
) : Flow<SdkResult<Boolean, IsVaultUnlockedError>> {

    /**
     * Each collect starts a new collection of flow with a fresh UnlockStateCollector; cancelling
     * the caller cancels upstream.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, IsVaultUnlockedError>>) {
        flow.collect(collector = UnlockStateCollector(collector = collector))
    }
}
