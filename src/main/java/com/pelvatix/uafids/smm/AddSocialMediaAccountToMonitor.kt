/*
 * Asks the monitoring SDK to start monitoring an account on the given platform and reports the
 * outcome through the completion callback. The platform type is converted to the SDK's own type
 * first. Every emission of the SDK flow is logged. A Success clears the manager's caches, triggers
 * a refresh of monitored accounts and returns the SDK's string data. An Error becomes a failure
 * with code "1". Completion runs once for each Success or Error emission.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

suspend fun addSocialMediaAccountToMonitor(
    socialMediaPlatformType: UAFSocialMediaPlatformType,
    redirectURL: String,
    uafSocialMediaPlatformManager: UAFSocialMediaPlatformManagerImpl,
    completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) {
    val platformType = socialMediaPlatformType.convertToTelteNoSocialMediaPlatformType()
    // onEach with an empty collect drives the flow, so this function suspends until the SDK flow
    // completes.
    TelteNoSdk.socialMediaMonitoring.addSocialMediaAccountToMonitor(
        platformType, redirectURL
    ).onEach { result ->
        Timber.tag("UAFSocialMediaPlatformManager").d("AddSocialMediaAccountToMonitor result is $result")
        when (result) {
            is SdkResult.Loading -> {
                Timber.tag("UAFSocialMediaPlatformManager").d("AddSocialMediaAccountToMonitor -- Loading")
            }

            is SdkResult.Success -> {
                Timber.tag("UAFSocialMediaPlatformManager").d("AddSocialMediaAccountToMonitor -- Success")
                logInfo("3002", "addSocialMediaAccountToMonitor $platformType ${result.data}")
                // Invalidation is ordered before the monitored-account refresh, and that refresh's
                // return value is not used here.
                uafSocialMediaPlatformManager.invalidateCaches()
                uafSocialMediaPlatformManager.getMonitoredSocialAccounts()
                completion(UnifiedIdentitySecureResult.Success(result.data))
            }

            is SdkResult.Error -> {
                Timber.tag("UAFSocialMediaPlatformManager").d("AddSocialMediaAccountToMonitor -- Error")
                // The failure message embeds the SDK error, so callers see its text but not a
                // typed cause.
                logError("3002", "addSocialMediaAccountToMonitor $platformType ${result.error}")
                completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            "addSocialMediaAccountToMonitor Error ${result.error}"
                        )
                    )
                )
            }
        }
    }.collect { }
}
