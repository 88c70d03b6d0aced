/*
 * Declares the internal contract for monitoring social media accounts: counting, linking,
 * re-authenticating and removing monitored accounts, and fetching or deleting their alerts. Every
 * member except the count is a suspend function that hands its outcome to a completion callback,
 * whose result carries either the success value or a UnifiedInfraError, instead of returning it.
 */
package com.pelvatix.uafids.smm

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError

internal interface UAFSocialMediaPlatformManager {
    fun getMonitoredAccountsCount(): Int
    suspend fun sendAddSocialMediaMonitoringAccountFeedEvent(
        completion: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit
    )
    suspend fun getAvailableSocialMediaPlatforms(
        completion: (UnifiedIdentitySecureResult<List<UAFSocialMediaPlatformData>, UnifiedInfraError>) -> Unit
    )
    suspend fun addSocialMediaAccountToMonitor(
        platformType: UAFSocialMediaPlatformType,
        redirectURL: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    /**
     * Overloaded with the parameterless version below: this one takes one platform and yields a
     * single risks record, while that one yields a list of view models.
     */
    suspend fun getSocialMediaMonitoringAlerts(
        platformType: UAFSocialMediaPlatformType,
        completion: (UnifiedIdentitySecureResult<UafSocialMediaMonitoringRisks, UnifiedInfraError>) -> Unit
    )

    /**
     * On success the callback receives a UAFSocialMediaMonitoringAlert rather than Unit.
     */
    suspend fun deleteSocialMediaMonitoringAlert(
        alertId: String,
        completion: (UnifiedIdentitySecureResult<UAFSocialMediaMonitoringAlert, UnifiedInfraError>) -> Unit
    )

    suspend fun getSocialMediaMonitoringAlerts(
        completion: (UnifiedIdentitySecureResult<List<UAFSocialMediaMonitoringViewModel>, UnifiedInfraError>) -> Unit
    )

    suspend fun removeMonitoredSocialMediaAccount(
        platformType: UAFSocialMediaPlatformType,
        completion: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit
    )

    suspend fun reAuthenticateMonitoredSocialMediaAccount(
        platformType: UAFSocialMediaPlatformType,
        redirectURL: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

}
