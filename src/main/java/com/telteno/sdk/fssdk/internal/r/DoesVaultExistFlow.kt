/*
 * Turns an upstream flow of vault-existence request states into a flow of SdkResult values holding
 * a Boolean. Each collect call collects the upstream once and converts every element through a
 * DoesVaultExistResultCollector before it reaches the downstream collector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import com.telteno.ucf.vault.data.remote.model.VaultExistenceFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class maps the results from [RequestState] to [SdkResult].
 */
internal class DoesVaultExistFlow(private val flow: Flow<RequestState<Boolean, VaultExistenceFailure>>) :
    Flow<SdkResult<Boolean, DoesVaultExistError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, DoesVaultExistError>>) {
        flow.collect(DoesVaultExistResultCollector(collector))
    }
}
