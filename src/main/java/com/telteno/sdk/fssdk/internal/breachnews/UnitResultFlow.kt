/*
 * Wraps an untyped flow so that every upstream value passes through UnitResultCollector and comes
 * out as a Unit result.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnitResultFlow(
    private val source: Flow<*>,
) : Flow<SdkResult<Unit, BreachNewsError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, BreachNewsError>>) {
        // Each collect call starts a new collection of source with a new collector.
        source.collect(UnitResultCollector(collector))
    }
}
