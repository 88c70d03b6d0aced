package com.telteno.ucf.deviceadmin.error

/**
 * Why a device admin request failed.
 */
sealed class DeviceAdminInfo(open val message: String?) {
    /** The app is not an active device admin. */
    data object NotActive : DeviceAdminInfo("Device admin is not active")

    data class Failed(override val message: String?) : DeviceAdminInfo(message)
}
