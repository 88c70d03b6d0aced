package com.telteno.ucf.permission.api.status

/**
 * Whether the permissions that an action needs are granted.
 */
enum class PermissionStatus {
    GRANTED,
    DENIED,
    NOT_GRANTED,
}
