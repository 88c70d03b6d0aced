package com.telteno.ucf.pedestal.interfaces

/** A service that needs a permission, and the status of that permission. */
data class ServiceInfo(val name: String, val permission: PermissionStatus) {
    fun permission(): PermissionStatus = permission
}
