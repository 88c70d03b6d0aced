/*
 * Sends the result into the collector first, then returns true when it is SdkResult.Loading and
 * false for every other result.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.FlowCollector

internal class EmitResultCheck {

    suspend fun emit(
        flowCollector: FlowCollector<SdkResult<*, *>>,
        result: SdkResult<*, *>
    ): Boolean = with(flowCollector) {
        emit(result)
        result is SdkResult.Loading<*>
    }
}
