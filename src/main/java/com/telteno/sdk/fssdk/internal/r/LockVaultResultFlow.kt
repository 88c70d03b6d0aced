/*
 * Wraps an untyped lock-vault event flow so that every collection passes the upstream elements
 * through a new LockVaultResultCollector, which emits SdkResult values downstream.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.LockVaultError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LockVaultResultFlow(
    private val flow: Flow<*>
) : Flow<SdkResult<Unit, LockVaultError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, LockVaultError>>) {
        flow.collect(
            LockVaultResultCollector(
                collector
            )
        )
    }
}
