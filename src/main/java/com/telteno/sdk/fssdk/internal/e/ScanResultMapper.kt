/*
 * Maps each scan event to an SdkResult. Cancellation and rejection become errors, progress becomes
 * Loading with an optional error, and success becomes a ScanID built from the event's numeric
 * data.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.ScanErrors
import com.telteno.sdk.fssdk.ScanID
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import com.telteno.ucf.epp.scan.model.StartScanError
import com.telteno.ucf.pedestal.interfaces.events.ScanEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ScanResultMapper<T>(
    private val collector: FlowCollector<SdkResult<ScanID, ScanErrors>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val scanStatus: ScanEvent<*, *> = value as ScanEvent<*, *>

        collector.emit(when (scanStatus) {
            is ScanEvent.Canceled -> SdkResult.Error(ScanErrors.Canceled(scanStatus.reason.toString()))
            is ScanEvent.Rejected -> SdkResult.Error(EndpointProtectionImpl.toScanErrors(scanStatus.error as StartScanError))
            is ScanEvent.Progress -> {
                // Unlike Rejected, a missing error is allowed here and gives Loading(null).
                val error: ScanErrors? = (scanStatus.error as StartScanError?)?.let { EndpointProtectionImpl.toScanErrors(it) }
                SdkResult.Loading(error)
            }
            is ScanEvent.Success -> SdkResult.Success(ScanID((scanStatus.data as Number).toLong().toString()))
        })
    }
}
