/*
 * Adapts an upstream flow of delete-vault request states into a flow of SdkResult values carrying
 * Unit. Collecting it collects the upstream once and routes each element through a
 * DeleteVaultResultCollector, which emits the converted result downstream.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DeleteVaultError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import com.telteno.ucf.vault.data.remote.model.DeleteVaultFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class maps the results from [RequestState] to [SdkResult].
 */
internal class DeleteVaultFlow(private val flow: Flow<RequestState<Unit, DeleteVaultFailure>>) :
    Flow<SdkResult<Unit, DeleteVaultError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, DeleteVaultError>>) {
        flow.collect(DeleteVaultResultCollector(collector))
    }
}
