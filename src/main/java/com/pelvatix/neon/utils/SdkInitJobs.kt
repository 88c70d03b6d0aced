/*
 * Starts, within the given scope, up to two background jobs guarded by in-progress flags in
 * NeonSdkHelper: obtaining a token and initialising the mcafee SDK, and, for IDS subscribers,
 * obtaining an id and activating Telteno. Each job records success in its status, counts
 * consecutive failures in attempts and resets attempts to zero on success.
 */
package com.pelvatix.neon.utils

import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SdkInitJobs(private val mdn: String, private val activity: NeonMainActivity) {
    /**
     * Returns right after launching; results arrive later in the launched coroutines.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        if(!NeonSdkHelper.isMcafeeInitializing) {
            NeonSdkHelper.isMcafeeInitializing = true
            scope.launch {
                val status = NeonSdkHelper.getMcTokeAndInitialize(mdn, activity)
                // Cleared before the result is recorded, so a later call can retry after a
                // failure.
                NeonSdkHelper.isMcafeeInitializing = false
                NeonSdkHelper.mcafee.status = status
                if (!status) {
                    NeonSdkHelper.mcafee.attempts++
                } else {
                    NeonSdkHelper.mcafee.attempts = 0
                }
                Timber.tag("NeonSdkHelper").d("Mcafee initialized: ${NeonSdkHelper.mcafee.status}, attempts = ${NeonSdkHelper.mcafee.attempts}")
                if (status) {
                    NeonSdkHelper.checkAndSendFeatureUpdateStatus(activity)
                }
            }
        }
        // TelteNo activation runs only for users subscribed to IDS, with the same in-progress
        // guard as McAfee.
        if(!NeonSdkHelper.isTeltenoActivating && NeonUser.Companion.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)){
            NeonSdkHelper.isTeltenoActivating = true
            scope.launch {
                val status = NeonSdkHelper.getFskIdAndActivate(activity)
                NeonSdkHelper.isTeltenoActivating = false
                NeonSdkHelper.telteno.status = status
                if (!status) {
                    NeonSdkHelper.telteno.attempts++
                } else {
                    NeonSdkHelper.telteno.attempts = 0
                }
                Timber.tag("NeonSdkHelper").d("Telteno initialized: ${NeonSdkHelper.telteno.status}, attempts = ${NeonSdkHelper.telteno.attempts}")
                // Listening starts after every activation attempt, whether it succeeded or not.
                NeonSdkHelper.listenToTelteNoSDKActivation(activity)
            }
        }
    }
}
