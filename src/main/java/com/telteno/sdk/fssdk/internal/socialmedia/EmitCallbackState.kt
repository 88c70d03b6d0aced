package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.FlowCollector

/** Emits the result and returns whether collection goes on, which is while the result is still loading. */
internal suspend fun FlowCollector<SdkResult<*, *>>.emitCallbackState(result: SdkResult<*, *>): Boolean {
    // Emission happens before the check, so the final non-loading result still reaches the
    // collector.
    emit(result)
    // Any success or error result stops collection; only loading keeps it going.
    return result is SdkResult.Loading<*>
}
