package com.telteno.ucf.pedestal.interfaces

/**
 * PermissionState model
 * */
data class PermissionState(
    val permission: Permission, val status: PermissionStatus, val previouslyGranted: Boolean
)
