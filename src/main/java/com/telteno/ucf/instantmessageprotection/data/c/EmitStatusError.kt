/*
 * Reports a caught exception as a generic status failure, emitted as an error outcome rather than
 * thrown.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.errors.StatusError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<Outcome<T, StatusError>>.emitStatusError(e: Throwable) {
    // Unlike the enable and protection helpers, a null message becomes an empty string, not
    // fallback text.
    val reason =
        StatusError.Generic(e.message ?: "")
    val error: Outcome<T, StatusError> =
            Outcome.Error(reason)
    emit(error)
}
