/*
 * Turns a flow of nullable OperationResult into a flow of ServiceStartRestricted errors or null.
 * Collecting it collects the source through a ServiceRestrictedCollector built from the caller's
 * collector and the EndpointProtectionImpl receiver, so one value is emitted for each source
 * value.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import com.telteno.sdk.fssdk.ScanEngineErrors
import com.telteno.ucf.pedestal.interfaces.events.OperationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceRestrictedFlow(private val source: Flow<OperationResult<*, *>?>, private val receiver: EndpointProtectionImpl) :
    Flow<ScanEngineErrors.ServiceStartRestricted?> {
    override suspend fun collect(collector: FlowCollector<ScanEngineErrors.ServiceStartRestricted?>) {
        this.source.collect(ServiceRestrictedCollector(collector, receiver))
    }
}
