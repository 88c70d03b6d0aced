/*
 * Wraps an outcome flow as a cold flow of recovery key results. Each collect call starts a new
 * collection of the upstream, and every outcome passes through a fresh RecoveryKeyErrorCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.CheckRecoveryKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.usecase.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecoveryKeyErrorFlow(
    private val upstream: Flow<Outcome<*, *>>
) : Flow<SdkResult<Boolean, CheckRecoveryKeyError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, CheckRecoveryKeyError>>) {
        upstream.collect(RecoveryKeyErrorCollector(collector))
    }
}
