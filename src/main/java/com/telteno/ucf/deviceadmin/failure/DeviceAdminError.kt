package com.telteno.ucf.deviceadmin.failure

/**
 * Why reading the stored device admin data failed.
 */
sealed class DeviceAdminError(open val message: String?) {
    data object NotFound : DeviceAdminError("No device admin data stored")

    data class Failed(override val message: String?) : DeviceAdminError(message)
}
