/*
 * Adapts a flow of PedestalResult strings into a flow of SdkResult strings, where each collect
 * runs the source again and a new PedestalResultCollector maps every value.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.interfaces.errors.UcfError
import com.telteno.ucf.pedestal.interfaces.result.PedestalResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PedestalResultFlow(private val source: Flow<PedestalResult<String, UcfError>>) :
    Flow<SdkResult<String, IdentityMonitoringError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<String, IdentityMonitoringError>>) {
        source.collect(PedestalResultCollector(collector))
    }
}
