/*
 * Exposes an upstream LoadResult flow as SDK topic results: each collect call wraps the downstream
 * collector in a new ResultMappingCollector and collects upstream through it.
 */
package com.telteno.sdk.fssdk.internal.b

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.results.LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TopicsFlow(
    private val flow: Flow<LoadResult<*, *>>
) : Flow<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<List<BreachNewsTopic>, BreachNewsError>>) {
        flow.collect(ResultMappingCollector(collector))
    }
}
