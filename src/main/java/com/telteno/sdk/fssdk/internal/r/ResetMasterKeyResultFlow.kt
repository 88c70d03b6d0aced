/*
 * Exposes the master-key service's untyped event flow as a flow of SdkResult values; each collect
 * call collects the upstream once through a fresh ResetMasterKeyResultCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ResetMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResetMasterKeyResultFlow(
    private val flow: Flow<*>
) : Flow<SdkResult<String, ResetMasterKeyError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<String, ResetMasterKeyError>>) {
        flow.collect(
            ResetMasterKeyResultCollector(
                collector
            )
        )
    }

}
