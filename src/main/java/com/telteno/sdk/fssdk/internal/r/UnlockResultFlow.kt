/*
 * Wraps an unlock result flow so that collecting it yields SdkResult values. Each collect call
 * goes through values once, using a new UnlockResultCollector around the caller's collector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.ucf.pedestal.interfaces.usecase.Result
import com.telteno.ucf.vault.domain.model.error.UnlockErrorDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnlockResultFlow(
    private val values: Flow<Result<Unit, UnlockErrorDetail>>
) : Flow<SdkResult<Unit, UnlockVaultError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, UnlockVaultError>>) {
        values.collect(UnlockResultCollector(collector))
    }
}
