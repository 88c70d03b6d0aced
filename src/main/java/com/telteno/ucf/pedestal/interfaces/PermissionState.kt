package com.telteno.ucf.pedestal.interfaces

/**
 * PermissionState model
 * */
data class PermissionState(
    val permission: Permission, val status: PermissionStatus, val previouslyGranted: Boolean
) {
    /** The status values under this name, as the permission checks compare against them. */
    companion object {
        val GRANTED: PermissionStatus = PermissionStatus.GRANTED
        val NOT_GRANTED: PermissionStatus = PermissionStatus.NOT_GRANTED
        val DENIED: PermissionStatus = PermissionStatus.DENIED
    }
}
