/*
 * Turns a throwable into a statistics failure Outcome and emits it to the given collector.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.error.StatsError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal class InterruptHandler {
    suspend fun handle(collector: FlowCollector<Any>, e: Throwable) {
        // A null exception message is replaced by an empty string before wrapping.
        val eventResult = Outcome.Failure(StatsError.Failed(e.message.orEmpty()))
        collector.emit(eventResult)
    }
}
