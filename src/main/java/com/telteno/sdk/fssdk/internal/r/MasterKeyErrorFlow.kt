/*
 * Wraps an outcome flow as a cold flow of master key results. Each collect call starts a new
 * collection of the upstream, and every outcome passes through a fresh MasterKeyErrorCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.CheckMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.usecase.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MasterKeyErrorFlow(
    private val upstream: Flow<Outcome<*, *>>
) : Flow<SdkResult<Boolean, CheckMasterKeyError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, CheckMasterKeyError>>) {
        upstream.collect(MasterKeyErrorCollector(collector))
    }
}
