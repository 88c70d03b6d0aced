/*
 * Wraps a flow of permission events so that collecting it yields SdkResult values with the
 * RequestDeletePermissionFailed error type. Each event is mapped as it arrives.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.EndpointProtectionErrors
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.events.PermissionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionResultFlow(
    private val originalFlow: Flow<PermissionEvent>
) : Flow<SdkResult<Unit, EndpointProtectionErrors.RequestDeletePermissionFailed>> {
    /**
     * Each call to collect collects originalFlow again through a new PermissionResultMapper, and
     * this class keeps no state between calls.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, EndpointProtectionErrors.RequestDeletePermissionFailed>>) {
        originalFlow.collect(PermissionResultMapper(collector))
    }

}
