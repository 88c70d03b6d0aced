/*
 * Builds an app's privacy summary as a flow on the IO dispatcher. It emits Loading, then reads the
 * package with its requested permissions and keeps the names the system marks as granted. It then
 * keeps each group from permissionGroups that has a granted permission. Unless a call throws, the
 * flow ends after Loading with one Error, Unknown or Success.
 */
package com.telteno.ucf.permissions.domain

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.telteno.ucf.pedestal.interfaces.result.PermissionEvent
import com.telteno.ucf.permissions.model.AppError
import com.telteno.ucf.permissions.model.AppInfo
import com.telteno.ucf.permissions.model.PackageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Looks up an installed app and the permission groups it has been granted. */
class PermissionsRepository(
    private val packageManager: PackageManager,
    private val permissionGroups: PermissionGroupsAction
) {
    fun permissionsFor(request: PackageRequest): Flow<PermissionEvent<AppInfo, AppError>> = flow {
        emit(PermissionEvent.Loading)
        val info = try {
            packageManager.getPackageInfo(request.packageName, PackageManager.GET_PERMISSIONS)
        } catch (e: PackageManager.NameNotFoundException) {
            emit(PermissionEvent.Error(AppError.PackageNotFound(e.message ?: request.packageName)))
            // Ends the flow here, so no group lookup runs for a missing package.
            return@flow
        }
        val granted = grantedPermissions(info)
        // For example, an app granted only CAMERA keeps just the key whose list contains CAMERA.
        val groups = permissionGroups.execute(Unit)
            .filterValues { permissions -> permissions.any { it in granted } }
            .keys
        val appInfo = info.applicationInfo
        if (appInfo == null) {
            emit(PermissionEvent.Unknown("No application info for ${request.packageName}"))
            return@flow
        }
        emit(
            PermissionEvent.Success(
                AppInfo(
                    request.packageName,
                    packageManager.getApplicationLabel(appInfo).toString(),
                    packageManager.getApplicationIcon(appInfo),
                    groups,
                    groups.size
                )
            )
        )
    }.flowOn(Dispatchers.IO)

    private fun grantedPermissions(info: PackageInfo): Set<String> {
        // Either array can be null for an app that requests no permissions; the result is then
        // empty.
        val requested = info.requestedPermissions ?: return emptySet()
        val flags = info.requestedPermissionsFlags ?: return emptySet()
        // The arrays are parallel: flags[i] holds the bits for requested[i], and the bitwise test
        // keeps entries whose granted bit is set.
        return requested.indices
            .filter { flags[it] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0 }
            .map { requested[it] }
            .toSet()
    }
}
