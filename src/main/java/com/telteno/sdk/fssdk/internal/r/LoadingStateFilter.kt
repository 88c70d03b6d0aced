/*
 * Emits each result to the given collector, then returns true only when that result was Loading.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.SdkResult

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateFilter {

    suspend operator fun invoke(
        collector: FlowCollector<SdkResult<*, *>>,
        result: SdkResult<*, *>,
    ): Boolean {
        collector.emit(result)
        return result is SdkResult.Loading
    }
}
