package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.FlowCollector

// Emits the result and tells whether it is still loading
internal suspend fun FlowCollector<Any?>.emitAndCheckLoading(result: SdkResult<*, *>): Boolean {
    // True for Loading lets callers keep collecting; any other result is final.
    emit(result)
    return result is SdkResult.Loading<*>
}
