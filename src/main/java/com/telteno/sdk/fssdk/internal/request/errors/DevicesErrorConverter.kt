package com.telteno.sdk.fssdk.internal.request.errors

import com.telteno.sdk.fssdk.DevicesError

/**
 * Carries a [DevicesError] as the domain error of a device request (NetworkBoundResource maps the
 * backend error into it) and takes it out again for the SDK result.
 */
internal object DevicesErrorConverter {

    /** Domain error of a device request. */
    class UplinkError(val devicesError: DevicesError)

    fun toUplinkError(error: DevicesError): UplinkError = UplinkError(error)

    fun toDevicesError(error: UplinkError): DevicesError = error.devicesError
}
