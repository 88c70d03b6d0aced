package com.telteno.ucf.deviceadmin.model

/** Why a permission check did not pass: the permission and whether it is missing or the check failed. */
sealed class PermissionState(open val permission: String?) {
    data class Missing(override val permission: String) : PermissionState(permission)
    data class CheckFailed(override val permission: String?, val reason: String?) : PermissionState(permission)
}
