/*
 * Adapts an untyped upstream flow into the SDK's add-item result flow by collecting it through
 * IdentityResultMapper, which turns each upstream value into one SdkResult.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.AddMonitorableItemData
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.telteno.sdk.fssdk.SdkResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityResultFlow(
    private val upstream: Flow<Any>
) : Flow<SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>> {
    override suspend fun collect(
        collector: FlowCollector<SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>>
    ) {
        // Collection is cold: nothing runs until collect is called, and each call collects
        // upstream anew.
        upstream
            .collect(
                collector = IdentityResultMapper(collector)
            )
    }
}
