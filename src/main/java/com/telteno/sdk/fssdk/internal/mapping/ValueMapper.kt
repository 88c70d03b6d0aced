package com.telteno.sdk.fssdk.internal.mapping

import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.telteno.sdk.fssdk.internal.identitymonitoring.toIdentityMonitoringAddError
import com.telteno.ucf.identity.model.DeviceValue
import com.telteno.ucf.http.api.ApiError

/**
 * Maps the failure that monitoring reports for a new item to the public add error.
 */
internal object ValueMapper {

    /**
     * An API error is mapped the same way as for items added through identity monitoring; any
     * other value becomes Unknown with its text.
     */
    fun convert(value: DeviceValue): IdentityMonitoringAddError =
        when (val error: Any? = value) {
            is ApiError -> error.toIdentityMonitoringAddError()
            else -> IdentityMonitoringAddError.Unknown(null, error.toString())
        }
}
