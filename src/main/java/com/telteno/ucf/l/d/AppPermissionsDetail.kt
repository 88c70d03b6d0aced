/*
 * Holds one app's identity, optional icon and allowed permission groups, with their count stored
 * separately.
 */
package com.telteno.ucf.l.d

import com.telteno.ucf.permissions.model.PermissionGroup

import android.graphics.drawable.Drawable

data class AppPermissionsDetail(
    val appPackageName: String,
    val appName: String,
    val appIcon: Drawable?,
    val allowedPermissions: Set<PermissionGroup>,
    val allowedPermissionsCount : Int
)
