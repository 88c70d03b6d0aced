/*
 * Presents an untyped source flow as a flow of topic results by giving each collection to a
 * TopicsCollector wrapped around the caller's collector.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TopicsFlow(
    private val source: Flow<*>,
) : Flow<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {
    override suspend fun collect(
        collector: FlowCollector<SdkResult<List<BreachNewsTopic>, BreachNewsError>>,
    ) {
        // Each collect call builds its own TopicsCollector and starts a new collection of source.
        source.collect(TopicsCollector(collector))
    }
}
