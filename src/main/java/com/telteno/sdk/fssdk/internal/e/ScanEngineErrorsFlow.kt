/*
 * Wraps a flow of nullable ScanEngineErrors so that collecting it passes every source value
 * through a ScanEngineErrorMapper built around the caller's collector.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.ScanEngineErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScanEngineErrorsFlow(private val source: Flow<ScanEngineErrors?>) : Flow<ScanEngineErrors?> {
    override suspend fun collect(collector: FlowCollector<ScanEngineErrors?>) {
        this.source.collect(ScanEngineErrorMapper(collector))
    }
}
