/*
 * Deletes a monitoring alert known only by its ID string, in two sequential phases. First it
 * collects the SDK's full alert list and keeps the first alert whose ID, as text, equals alertID.
 * It then hands that alert object to the SDK delete flow. If no alert matches, including when the
 * list fetch failed, it reports a failure and never calls delete. On delete success it clears the
 * manager's caches and returns the converted alert. Exceptions from either phase become a generic
 * failure.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

internal suspend fun deleteSocialMediaMonitoringAlert(
    completion: (UnifiedIdentitySecureResult<UAFSocialMediaMonitoringAlert, UnifiedInfraError>) -> Unit,
    alertID: String,
    uafSocialMediaPlatformManager: UAFSocialMediaPlatformManagerImpl
) {
    try {
        // Written only by the list flow's Success branch. If that flow emits several Success
        // results, the last one wins, even when its match is null.
        var socialMediaMonitoringAlert: SocialMediaMonitoringAlert? = null
        //dont have a way to get delete by alert ID so need to call get alerts each time and then find alert with matching ID in list of alerst response
        TelteNoSdk.socialMediaMonitoring.getSocialMediaMonitoringAlerts().onEach {
            val result = it
            when (result) {
                is SdkResult.Loading -> {
                    Timber.tag("UAFSocialMediaPlatformManager").d("getSocialMediaMonitoringAlerts -- Loading alerts")
                }

                is SdkResult.Success -> {
                    Timber.tag("UAFSocialMediaPlatformManager")
                        .d("getSocialMediaMonitoringAlerts -- Success, Result size is ${result.data.size}")
                    logInfo("3008", "getSocialMediaMonitoringAlerts size ${result.data.size}")
                    // The ID is compared through toString, so an ID that prints as "42" matches
                    // the input "42", but an input of "042" does not.
                    socialMediaMonitoringAlert = result.data.firstOrNull { it.alertID.toString() == alertID }
                }

                is SdkResult.Error -> {
                    Timber.tag("UAFSocialMediaPlatformManager")
                        .d("getSocialMediaMonitoringAlerts -- Error getting alerts")
                    // A list error is only logged and leaves the variable unchanged. The check
                    // below then reports "cannot find alert" rather than this SDK error.
                    logError("3008", "getSocialMediaMonitoringAlerts ${result.error}")
                }
            }
        }.collect { }

        // This check runs only after the list flow has finished, because collect suspends until
        // completion.
        if (socialMediaMonitoringAlert == null) {
            completion(
                UnifiedIdentitySecureResult.Failure(
                    UnifiedInfraError(
                        "1",
                        "deleteSocialMediaMonitoringAlert Error - cannot find alert with $alertID"
                    )
                )
            )
            return
        }

        // The !! is needed because a var captured and modified in a lambda cannot be smart-cast.
        // The early return above guarantees it is non-null here.
        TelteNoSdk.socialMediaMonitoring.deleteSocialMediaMonitoringAlert(socialMediaMonitoringAlert!!)
            .onEach { result ->
                when (result) {
                    is SdkResult.Loading -> {
                        Timber.tag("UAFSocialMediaPlatformManager").d("deleteSocialMediaMonitoringAlert -- Loading")
                    }

                    is SdkResult.Success -> {
                        Timber.tag("UAFSocialMediaPlatformManager")
                            .d("deleteSocialMediaMonitoringAlert -- Success, alert deleted")
                        logInfo("3009", "deleteSocialMediaMonitoringAlert ${socialMediaMonitoringAlert?.alertID}")
                        uafSocialMediaPlatformManager.invalidateCaches()
                        // The callback receives the alert as it was read before deletion,
                        // converted to the UAF type.
                        completion(UnifiedIdentitySecureResult.Success(socialMediaMonitoringAlert!!.convertToUAFSocialMediaMonitoringAlert()))
                    }

                    is SdkResult.Error -> {
                        Timber.tag("UAFSocialMediaPlatformManager")
                            .d("deleteSocialMediaMonitoringAlert -- Error")
                        logError(
                            "3009",
                            "deleteSocialMediaMonitoringAlert ${socialMediaMonitoringAlert?.alertID} ${result.error}"
                        )
                        // Only the SDK error's toString text is carried into the failure, under
                        // the fixed code "1".
                        val error = UnifiedInfraError(
                            "1", result.error.toString()
                        )
                        completion(UnifiedIdentitySecureResult.Failure(error))
                    }
                }
            }.collect { }
    } catch (error: Exception) {
        // This also catches coroutine CancellationException, since it is an Exception. Every
        // caught exception is reported with the same fixed message, and its details are dropped.
        completion(
            UnifiedIdentitySecureResult.Failure(
                UnifiedInfraError(
                    "1", "deleteSocialMediaMonitoringAlert Error"
                )
            )
        )
    }
}
