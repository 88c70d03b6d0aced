/*
 * Presents a flow of scan events as SdkResult values keyed by ScanID. Each event is translated by
 * ScanResultMapper when the flow is collected.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.ScanErrors
import com.telteno.sdk.fssdk.ScanID
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.events.ScanEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScanResultFlow(
    private val originalFlow: Flow<ScanEvent<*, *>>
) : Flow<SdkResult<ScanID, ScanErrors>> {
    /**
     * Every collect wraps the downstream collector in a new mapper and collects originalFlow
     * through it.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<ScanID, ScanErrors>>) {
        originalFlow.collect(ScanResultMapper(collector))
    }
}
