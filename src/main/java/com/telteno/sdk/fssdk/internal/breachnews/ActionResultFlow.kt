/*
 * Wraps an untyped flow so that collecting it sends every upstream value through
 * ActionResultCollector, which yields Unit results.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionResultFlow(
    private val source: Flow<*>,
) : Flow<SdkResult<Unit, BreachNewsError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, BreachNewsError>>) {
        // Each collect call starts a new collection of source with a fresh collector.
        source.collect(ActionResultCollector(collector))
    }
}
