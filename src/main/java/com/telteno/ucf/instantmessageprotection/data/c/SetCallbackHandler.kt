/*
 * Wraps a throwable as a status failure Outcome and emits it to the collector passed in.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.error.StatusError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal class SetCallbackHandler {
    suspend fun handle(collector: FlowCollector<Any>, e: Throwable) {
        e.message
        // The message falls back to an empty string when the throwable carries none.
        val eventResult = Outcome.Failure(StatusError.Failed(e.message.orEmpty()))
        collector.emit(eventResult)
    }
}
