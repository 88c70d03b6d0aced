/*
 * Converts framework errors and identity model errors into the SDK's IdentityMonitoringError, so
 * callers see one error type.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.ucf.interfaces.errors.UcfError

/** A framework error reaches the SDK as an Unknown error with its text and no transaction id. */
internal fun UcfError.toIdentityMonitoringError(): IdentityMonitoringError = when (this) {
    is UcfError.Message -> IdentityMonitoringError.Unknown(message, null)
}

/**
 * A server code that is missing or not a number becomes null through toIntOrNull, so "503" gives
 * 503 and "E42" gives null. Unlisted identity errors become Unknown with their description.
 */
internal fun com.telteno.ucf.identity.model.IdentityError.toIdentityError(): IdentityMonitoringError = when (this) {
    is com.telteno.ucf.identity.model.IdentityError.NoNetwork -> IdentityMonitoringError.NetworkOffline
    is com.telteno.ucf.identity.model.IdentityError.NotConfigured -> IdentityMonitoringError.Configuration(message)
    is com.telteno.ucf.identity.model.IdentityError.Server ->
        IdentityMonitoringError.ErrorResponse(code?.toIntOrNull(), transactionId, message)
    else -> IdentityMonitoringError.Unknown(description(), null)
}
