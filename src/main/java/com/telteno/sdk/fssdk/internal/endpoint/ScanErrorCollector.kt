/*
 * Copies every scan-engine error it collects into the receiver's scanEngineErrorsSource, each
 * value replacing the previous one.
 */
package com.telteno.sdk.fssdk.internal.endpoint

import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import com.telteno.sdk.fssdk.ScanEngineErrors
import kotlinx.coroutines.flow.FlowCollector

internal class ScanErrorCollector(
        private val receiver: EndpointProtectionImpl
) : FlowCollector<ScanEngineErrors> {
    override suspend fun emit(value: ScanEngineErrors) {
        receiver.scanEngineErrorsSource.value = value
    }
}
