package com.telteno.ucf.deviceadmin.model

/**
 * Whether the app is an active device admin, and whether the device password meets its policy
 * (null when that can't be read).
 */
data class DeviceAdminState(val active: Boolean, val passwordSufficient: Boolean? = null)
