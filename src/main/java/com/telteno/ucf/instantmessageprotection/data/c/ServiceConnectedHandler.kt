/*
 * Converts a throwable into an events failure Outcome and emits it on the supplied collector.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.error.EventsError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceConnectedHandler {
    suspend fun handle(collector: FlowCollector<Any>, e: Throwable) {
        // A missing exception message becomes an empty string in the error.
        val eventResult = Outcome.Failure(EventsError.Failed(e.message.orEmpty()))
        collector.emit(eventResult)
    }
}
