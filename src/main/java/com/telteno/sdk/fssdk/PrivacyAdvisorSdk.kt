package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow

/**
 * Feature to scan for installed apps and their privacy-related permissions.
 */
interface PrivacyAdvisorSdk : Feat<Feat.InitializationError> {
    /**
     * Returns the privacy categories.
     */
    fun getPrivacyCategories(): List<PermissionGroupType>

    /**
     * Returns currently installed apps with their privacy categories.
     */
    fun getInstalledAppsWithPrivacyCategories(): Flow<SdkResult<List<AppPermissionsData>, PrivacyAdvisorError>>

    /**
     * Returns the allowed permissions of the app with the given [packageName].
     */
    fun getAllowedPermissions(packageName: String): Flow<SdkResult<AppPermissionsData, PrivacyAdvisorError>>
}
