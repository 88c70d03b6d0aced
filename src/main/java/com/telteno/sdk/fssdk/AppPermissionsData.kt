/*
 * An immutable per-app record whose icon Drawable may be null, with its allowed permissions given
 * as a list of groups.
 */
package com.telteno.sdk.fssdk

import android.graphics.drawable.Drawable

data class AppPermissionsData(
        val appPackageName: String,
        val appName: String,
        val appIcon: Drawable?,
        val allowedPermissions: List<PermissionGroupType>
)
