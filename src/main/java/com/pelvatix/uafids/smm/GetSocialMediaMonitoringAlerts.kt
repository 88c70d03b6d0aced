/*
 * Starts the SDK's alert request for one platform and routes every state it emits through
 * AlertsCollector, which reports results to completion.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.Flow

suspend fun getSocialMediaMonitoringAlerts(
    platformType: UAFSocialMediaPlatformType,
    completion: (UnifiedIdentitySecureResult<UafSocialMediaMonitoringRisks, UnifiedInfraError>) -> Unit
) {
    val alertsResponse: Flow<SdkResult<List<SocialMediaMonitoringAlert>,
            SocialMediaMonitoringAlertError>> = TelteNoSdk.socialMediaMonitoring
        .getSocialMediaMonitoringAlerts(platformType.convertToTelteNoSocialMediaPlatformType())
    // collect suspends until the SDK flow finishes, so this function returns only after the last
    // state has been handled.
    alertsResponse.collect(AlertsCollector(completion, platformType))
}
