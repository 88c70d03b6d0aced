/*
 * Checks permissions against the app's context; a permission counts as held only when the platform
 * reports PERMISSION_GRANTED, and any other result gives false.
 */
package com.telteno.ucf.services.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.telteno.ucf.pedestal.interfaces.PermissionManager

/** Asks the platform whether the app holds a permission. */
class AndroidPermissionManager(private val context: Context) : PermissionManager {
    override fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
