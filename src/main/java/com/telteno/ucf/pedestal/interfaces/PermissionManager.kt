package com.telteno.ucf.pedestal.interfaces

/** Tells whether the app holds an Android permission. */
interface PermissionManager {
    fun isGranted(permission: String): Boolean
}
