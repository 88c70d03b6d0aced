/*
 * Maps each OperationResult to a ServiceStartRestricted error or null and forwards that to the
 * wrapped collector, one value per event.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import com.telteno.sdk.fssdk.ScanEngineErrors
import com.telteno.ucf.interfaces.scan.ScanEngineError
import com.telteno.ucf.pedestal.interfaces.events.OperationResult
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceRestrictedCollector(
    private val collector: FlowCollector<ScanEngineErrors.ServiceStartRestricted?>,
    private val receiver: EndpointProtectionImpl,
) : FlowCollector<OperationResult<*, *>?> {
    override suspend fun emit(value: OperationResult<*, *>?) {
        // A Success value is cast to ScanEngineError and converted by
        // EndpointProtectionImpl.toScanEngineErrors; every other result, null included, emits
        // null.
        val result =
            when (value) {
                is OperationResult.Success -> EndpointProtectionImpl.toScanEngineErrors(value.value() as ScanEngineError)
                else -> null
            }
        collector.emit(result)
    }
}
