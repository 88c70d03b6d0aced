/*
 * Emits the given result to this collector, then returns whether that result was a Loading state.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SdkResult

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SdkResult<*, *>>.emitAndCheckLoading(result: SdkResult<*, *>): Boolean {
    emit(result)
    return result is SdkResult.Loading
}
