/*
 * Turns a flow of SmsProtectionResult into a flow of SdkEvent.Payload by wrapping each upstream
 * value as it arrives, in the same order.
 */
package com.telteno.ucf.smsprotection.usecase

import com.telteno.ucf.pedestal.interfaces.event.SdkEvent
import com.telteno.ucf.smsprotection.SmsProtectionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that wraps SmsProtectionResult in SdkEvent.Payload.
 */
class MappedFlow(
    private val upstream: Flow<SmsProtectionResult>
) : Flow<SdkEvent.Payload<out SmsProtectionResult>> {
    
    override suspend fun collect(collector: FlowCollector<SdkEvent.Payload<out SmsProtectionResult>>) {
        // Each collect starts a fresh upstream collection, and values pass through one at a time.
        upstream.collect { event ->
            collector.emit(SdkEvent.Payload(event))
        }
    }
}
