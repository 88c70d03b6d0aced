package com.telteno.ucf.pedestal.interfaces.result

/** Result of a device admin action: its value, or the error it failed with. */
sealed class DeviceAdminActionResult<out T, out E> {
    data class Success<out T>(val value: T) : DeviceAdminActionResult<T, Nothing>()

    data class Failure<out E>(val error: E) : DeviceAdminActionResult<Nothing, E>()
}
