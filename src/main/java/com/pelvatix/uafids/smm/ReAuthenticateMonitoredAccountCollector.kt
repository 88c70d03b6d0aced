/*
 * Receives each status of an SDK re-authentication request for one monitored account and turns
 * terminal statuses into a callback. Success logs the platform and returned string, clears the
 * manager's caches, asks it for the monitored accounts again and only then hands the string to the
 * completion as a success. Loading writes a debug line and never calls the completion. Error is
 * logged with the platform and reported as a failure.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccount
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ReAuthenticateMonitoredAccountCollector<T>(
    private val account: SocialMediaMonitoringAccount,
    private val impl: UAFSocialMediaPlatformManagerImpl,
    private val completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit,
) : FlowCollector<SdkResult<String, SocialMediaMonitoringAccountError>> {
    override suspend fun emit(value: SdkResult<String, SocialMediaMonitoringAccountError>) {
        // Each emitted value is handled on its own and nothing is kept between emissions, so
        // repeated statuses trigger repeated logging and callbacks.
        when (value) {
            is SdkResult.Success<String> -> {
                Timber.tag("UAFSocialMediaPlatformManager")
                    .d("ReAuthenticateMonitoredSocialMediaAccount -- Success")
                logInfo(
                    "3004",
                    "reauthenticateMonitoredSocialMediaAccount ${account.platform} ${value.data}",
                )
                impl.invalidateCaches()
                // Read the monitored accounts again after the caches were invalidated
                impl.getMonitoredSocialAccounts()
                completion(UnifiedIdentitySecureResult.Success(value.data))
            }
            is SdkResult.Loading -> {
                Timber.tag("UAFSocialMediaPlatformManager")
                    .d("ReAuthenticateMonitoredSocialMediaAccount -- Loading")
            }
            is SdkResult.Error -> {
                Timber.tag("UAFSocialMediaPlatformManager")
                    .d("ReAuthenticateMonitoredSocialMediaAccount -- Error")
                logError(
                    "3004",
                    "reauthenticateMonitoredSocialMediaAccount ${account.platform} ${value}",
                )
                // The typed SDK error is not passed on: the failure holds code "1" and a message
                // that embeds the whole result's text form.
                completion(
                    UnifiedIdentitySecureResult.Failure(
                        UnifiedInfraError(
                            "1",
                            "addSocialMediaAccountToMonitor Error ${value}",
                        )
                    )
                )
            }
        }
    }
}
