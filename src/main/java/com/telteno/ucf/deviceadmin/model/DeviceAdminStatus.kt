package com.telteno.ucf.deviceadmin.model

/**
 * The device admin status as last stored.
 */
enum class DeviceAdminStatus {
    ENABLED,
    DISABLED,
    UNKNOWN,
}
