package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.telteno.ucf.h.a.MonitoringError

/**
 * Maps a monitoring error of an add to the SDK's add error; a cool-down keeps its transaction id,
 * errors with no add meaning become Unknown with their details.
 */
internal fun MonitoringError.toAddError(): IdentityMonitoringAddError = when (this) {
    is MonitoringError.NetworkOffline -> IdentityMonitoringAddError.NetworkOffline
    is MonitoringError.ConfirmationError.CoolDown -> IdentityMonitoringAddError.CoolDownInEffect(transactionId)
    is MonitoringError.ErrorResponse -> when (code()) {
        409 -> IdentityMonitoringAddError.Duplicate(message())
        429 -> IdentityMonitoringAddError.QuotaReached(message())
        else -> IdentityMonitoringAddError.ErrorResponse(code(), message(), errorMessage)
    }
    else -> IdentityMonitoringAddError.Unknown(transactionId, details() ?: "No Error mapping found")
}
