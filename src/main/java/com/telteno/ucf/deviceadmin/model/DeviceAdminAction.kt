package com.telteno.ucf.deviceadmin.model

/**
 * An action that the app can take as device admin.
 */
enum class DeviceAdminAction {
    LOCK_NOW,
    REMOVE_ADMIN,
}
