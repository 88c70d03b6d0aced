/*
 * Wraps a caught exception as a generic protection failure and emits it as an error outcome on the
 * collector.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.errors.ProtectionError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<Outcome<T, ProtectionError>>.emitProtectionError(e: Throwable) {
    // An exception with no message still yields a reason, using a fixed fallback text.
    val reason = ProtectionError.Generic(e.message ?: "Unknown error")
    val error: Outcome<T, ProtectionError> = Outcome.Error(reason)
    emit(error)
}
