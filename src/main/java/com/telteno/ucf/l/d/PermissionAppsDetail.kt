/*
 * Groups the apps allowed one permission group, by package name and by detail, with a stored
 * count.
 */
package com.telteno.ucf.l.d

import com.telteno.ucf.permissions.model.PermissionGroup

data class PermissionAppsDetail(
    val permissionGroup: PermissionGroup,
    val allowedAppsCount: Int,
    val allowedAppsPackageNames: Set<String>,
    val allowedAppsInfo: Set<AppPermissionsDetail>,
)
