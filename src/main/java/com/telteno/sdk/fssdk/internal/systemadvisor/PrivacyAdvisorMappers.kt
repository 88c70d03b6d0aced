/*
 * Converts app records and errors from the permissions library into the SDK's public types. The
 * group map translates library permission groups into public ones, and the app mapper uses it to
 * build AppPermissionsData. Library errors are mapped separately into PrivacyAdvisorError.
 */
package com.telteno.sdk.fssdk.internal.systemadvisor

import com.telteno.sdk.fssdk.AppPermissionsData
import com.telteno.sdk.fssdk.PermissionGroupType
import com.telteno.sdk.fssdk.PrivacyAdvisorError
import com.telteno.ucf.permissions.model.AppError as AppDataError
import com.telteno.ucf.permissions.model.AppInfo as InstalledApp
import com.telteno.ucf.permissions.model.PermissionGroup

/**
 * A library group that has no key here has no public counterpart, so toAppPermissionsData drops
 * it.
 */
internal val permissionGroupTypes = mapOf(
    PermissionGroup.CAMERA_PERMISSION_GROUP to PermissionGroupType.CAMERA,
    PermissionGroup.LOCATION_PERMISSION_GROUP to PermissionGroupType.LOCATION,
    PermissionGroup.STORAGE_PERMISSION_GROUP to PermissionGroupType.STORAGE,
    PermissionGroup.MICROPHONE_PERMISSION_GROUP to PermissionGroupType.MICROPHONE,
    PermissionGroup.CONTACTS_PERMISSION_GROUP to PermissionGroupType.CONTACTS,
    PermissionGroup.PHONE_PERMISSION_GROUP to PermissionGroupType.PHONE,
    PermissionGroup.MESSAGING_PERMISSION_GROUP to PermissionGroupType.MESSAGING,
    PermissionGroup.CALENDAR_PERMISSION_GROUP to PermissionGroupType.CALENDAR,
    PermissionGroup.BODY_SENSOR_PERMISSION_GROUP to PermissionGroupType.BODY_SENSOR
)

internal fun AppDataError.toPrivacyAdvisorError(): PrivacyAdvisorError {
    return when (this) {
        is AppDataError.PackageNotFound -> {
            PrivacyAdvisorError.PackageNotFound(this.message)
        }
        else -> {
            // Any other error subtype becomes Unknown, with the error's string form embedded in
            // the message.
            PrivacyAdvisorError.Unknown("No Error mapping found: $this")
        }
    }
}

/**
 * Function is used to map from [InstalledApp] to the [AppPermissionsData] which is public.
 * Only the permission groups used by the app that have a public [PermissionGroupType] are kept.
 */
internal fun InstalledApp.toAppPermissionsData() = AppPermissionsData(
    appPackageName = this.packageName,
    appName = this.label,
    appIcon = this.icon,
    allowedPermissions =
    PermissionGroup.entries
        .filter { this.groups.contains(it) }
        .mapNotNull {
            // An unmapped group gives null, which mapNotNull skips. Walking
            // PermissionGroup.entries keeps the result in enum order and lists each group at most
            // once.
            permissionGroupTypes[it]
        }
)
