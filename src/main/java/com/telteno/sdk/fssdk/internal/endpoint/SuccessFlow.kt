/*
 * Turns each emission of the wrapped state flow into SdkResult.Success(Unit), ignoring which state
 * arrived, so it reports only that a state appeared.
 */
package com.telteno.sdk.fssdk.internal.endpoint

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFlow(private val flow: Flow<Feat.State<*>>) : Flow<SdkResult.Success<Unit>> {
    override suspend fun collect(collector: FlowCollector<SdkResult.Success<Unit>>) {
        flow.collect {
            // A new Success is emitted for every upstream item, so repeated states produce
            // repeated successes.
            collector.emit(SdkResult.Success(Unit))
        }
    }
}
