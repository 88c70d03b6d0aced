/*
 * Maps whatever an archive reports as its error, typed as Any?, to IdentityMonitoringArchiveError
 * by its runtime type.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.ucf.h.a.MonitoringError

/**
 * Maps a monitoring error to the SDK's archive error, in the same way as the confirmation and
 * remove errors of [IdentityMonitoringSdkImpl].
 */
internal object ArchiveErrorMapper {

    /**
     * The specific subtypes must stay above the catch-all MonitoringError branch. Values that are
     * not a MonitoringError, null included, reach else, so null gives "No Error mapping found:
     * null". Every Unknown gets null as its second argument.
     */
    fun map(monitoringError: Any?): IdentityMonitoringArchiveError = when (monitoringError) {
        is MonitoringError.NetworkOffline -> IdentityMonitoringArchiveError.NetworkOffline
        is MonitoringError.NotFound -> IdentityMonitoringArchiveError.NotFound(monitoringError.id())
        is MonitoringError.ErrorResponse -> IdentityMonitoringArchiveError.ErrorResponse(
            monitoringError.code(),
            monitoringError.message(),
            monitoringError.details()
        )
        is MonitoringError.Unknown -> IdentityMonitoringArchiveError.Unknown(monitoringError.details(), null)
        is MonitoringError -> IdentityMonitoringArchiveError.Unknown(
            "No Error mapping found: ${monitoringError.details()}", null
        )
        else -> IdentityMonitoringArchiveError.Unknown("No Error mapping found: $monitoringError", null)
    }
}
