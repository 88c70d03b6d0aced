/*
 * Wraps an upstream flow of create-vault request states and exposes it as a flow of SdkResult
 * values. Each collect call collects the upstream flow once and passes every element through a
 * CreateVaultResultCollector, which sends the converted result downstream.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.CreateVaultError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import com.telteno.ucf.vault.data.remote.model.CreateVaultFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class maps the results from [RequestState] to [SdkResult].
 */
internal class CreateVaultFlow(private val flow: Flow<RequestState<String, CreateVaultFailure>>) :
    Flow<SdkResult<String, CreateVaultError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<String, CreateVaultError>>) {
        flow.collect(CreateVaultResultCollector(collector))
    }
}
