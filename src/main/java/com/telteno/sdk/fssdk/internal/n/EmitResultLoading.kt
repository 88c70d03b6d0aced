package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the result and tells whether it is still loading.
 */
internal class EmitResultLoading {

    /**
     * The result is emitted first; true means the caller should keep collecting.
     */
    suspend fun emit(flowCollector: FlowCollector<SdkResult<*, *>>, result: SdkResult<*, *>): Boolean =
        with(flowCollector) {
            emit(result)
            result is SdkResult.Loading<*>
        }
}
