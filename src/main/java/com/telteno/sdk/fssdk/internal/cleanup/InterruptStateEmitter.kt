package com.telteno.sdk.fssdk.internal.cleanup

import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [result] and returns whether it is still loading.
 */
internal suspend fun FlowCollector<SdkResult<*, *>>.emitInterruptState(
    result: SdkResult<*, *>
): Boolean {
    // The result is emitted before the check, so a terminal result still reaches the collector.
    this.emit(result)
    // True only for Loading; callers can keep collecting while this holds.
    return result is SdkResult.Loading<*>
}
