/*
 * Turns a caught exception into a generic enable failure and emits it as an outcome, instead of
 * rethrowing it.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.errors.EnableError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<Outcome<T, EnableError>>.emitEnableError(e: Throwable) {
    // A null message falls back to a fixed text, so the reason always has a readable string.
    val reason = EnableError.Generic(e.message ?: "Unknown error")
    val error: Outcome<T, EnableError> = Outcome.Error(reason)
    emit(error)
}
