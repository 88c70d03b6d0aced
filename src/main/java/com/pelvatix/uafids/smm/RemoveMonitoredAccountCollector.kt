/*
 * Receives each status of an SDK removal request for one monitored account and maps terminal
 * statuses to the completion callback. After a successful removal it logs the platform, clears the
 * manager's caches and requests the monitored accounts again before reporting success, so the
 * re-read is asked for before the caller is told. Loading statuses are only debug-logged. Errors
 * are logged with the platform and the result text, then reported as a failure with code "1".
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

internal class RemoveMonitoredAccountCollector<T>(
    private val account: SocialMediaMonitoringAccount,
    private val impl: UAFSocialMediaPlatformManagerImpl,
    private val completion: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit,
) : FlowCollector<SdkResult<Unit, SocialMediaMonitoringAccountError>> {
    override suspend fun emit(value: SdkResult<Unit, SocialMediaMonitoringAccountError>) {
        // Every emission is handled independently, so a second Success would repeat the cache
        // reset, the re-read and the callback.
        when (value) {
            is SdkResult.Success<Unit> -> {
                Timber.tag("UAFSocialMediaPlatformManager")
                    .d("RemoveMonitoredSocialMediaAccount -- Success")
                logInfo(
                    "3003",
                    "removeMonitoredSocialMediaAccount ${account.platform}",
                )

                impl.invalidateCaches()
                // Read the monitored accounts again after the caches were invalidated
                impl.getMonitoredSocialAccounts()
                // value.data is Unit here, so the success carries no payload and only signals that
                // the removal finished.
                completion(UnifiedIdentitySecureResult.Success(value.data))
            }
            is SdkResult.Loading -> {
                Timber.tag("UAFSocialMediaPlatformManager")
                    .d("RemoveMonitoredSocialMediaAccount -- Loading")
            }
            is SdkResult.Error -> {
                Timber.tag("UAFSocialMediaPlatformManager")
                    .d("RemoveMonitoredSocialMediaAccount -- Error")
                logError(
                    "3003",
                    "removeMonitoredSocialMediaAccount ${account.platform} ${value}",
                )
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
