/*
 * Wraps a throwable into a settings failure Outcome and emits it to the supplied collector.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.error.SettingsError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal class HomeActionHandler {
    suspend fun handle(collector: FlowCollector<Any>, e: Throwable) {
        e.message
        // A null message becomes an empty string, so the error text is never null.
        val eventResult = Outcome.Failure(SettingsError.Failed(e.message.orEmpty()))
        collector.emit(eventResult)
    }
}
