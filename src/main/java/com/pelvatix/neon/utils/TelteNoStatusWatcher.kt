/*
 * Watches a license or feature status flow. On the first not-licensed or not-activated status, it
 * waits three seconds and then shows the removed-device error, but only for users in the IDS
 * feature. A shared flag marks the inactive state, so repeated inactive statuses don't show the
 * error again until an active or valid status clears the flag.
 */
package com.pelvatix.neon.utils

import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafids.sdk.FeatureStatus
import com.pelvatix.uafids.sdk.LicenseStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class TelteNoStatusWatcher(
    private val statusFlow: StateFlow<Enum<*>>,
    private val detectedAsNotActive: Ref.BooleanRef,
    private val activity: NeonMainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // StateFlow collection never completes normally, so this call returns only by
        // cancellation.
        statusFlow.collect { listStatus ->
            Timber.tag("NeonSdkHelper").d("listenToTelteNoSDKActivation: listStatus = $listStatus  detectedAsNotActive = ${detectedAsNotActive.element}")
            if (listStatus == FeatureStatus.NOT_LICENSED || listStatus == LicenseStatus.NOT_ACTIVATED) {
                if (!detectedAsNotActive.element) {
                    detectedAsNotActive.element = true
                    if (NeonSdkHelper.isUserInIDSFeature(activity)) {
                        delay(3000)
                        Timber.tag("NeonSdkHelper").d("listenToTelteNoSDKActivation: showing unlink")
                        activity.executeActionId("hm_removed_device_error_action")
                    }
                }
            } else if (listStatus == FeatureStatus.ACTIVE || listStatus == LicenseStatus.VALID) {
                detectedAsNotActive.element = false
            }
        }
    }
}
