/*
 * Wraps an outcome flow as a cold flow of unlock check results. Each collect call starts a new
 * collection of the upstream, and every outcome passes through a fresh ResultMappingCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.usecase.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultMappingFlow(
    private val upstream: Flow<Outcome<*, *>>
) : Flow<SdkResult<Boolean, IsVaultUnlockedError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, IsVaultUnlockedError>>) {
        upstream.collect(ResultMappingCollector(collector))
    }
}
