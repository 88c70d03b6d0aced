/*
 * Stands in for Privacy Advisor when that feature is not part of the build. It reports a fixed
 * NotLicensed state and lists no privacy categories, and each data call returns a one-element flow
 * holding a NotActive error.
 */
package com.telteno.sdk.fssdk.internal.privacy

import com.telteno.sdk.fssdk.AppPermissionsData
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.PermissionGroupType
import com.telteno.sdk.fssdk.PrivacyAdvisorError
import com.telteno.sdk.fssdk.PrivacyAdvisorSdk
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Stub for Privacy Advisor.
 */
internal class StubPrivacyAdvisorSdk : PrivacyAdvisorSdk {

    override fun getPrivacyCategories(): List<PermissionGroupType> = emptyList()

    /**
     * Nothing in this class ever writes to this flow.
     */
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>> =
        MutableStateFlow(Feat.State.NotLicensed)

    override fun getInstalledAppsWithPrivacyCategories(): Flow<SdkResult<List<AppPermissionsData>, PrivacyAdvisorError>> =
        flowOf(SdkResult.Error(PrivacyAdvisorError.NotActive("Not included in build")))

    /**
     * packageName is ignored, so every input gets the same error.
     */
    override fun getAllowedPermissions(packageName: String): Flow<SdkResult<AppPermissionsData, PrivacyAdvisorError>> {
        return flowOf(SdkResult.Error(PrivacyAdvisorError.NotActive("Not included in build")))
    }

}
