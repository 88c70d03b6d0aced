/*
 * Collects cache statuses and, when the shared flag is set and the user is in the PIM flow,
 * refreshes all activity pages.
 */
package com.pelvatix.neon.utils

import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CacheStatusCollector(
    private val isNeedToUpdate: Ref.BooleanRef,
    private val activity: NeonMainActivity,
) : FlowCollector<UnifiedIdentitySecureImpl.CacheStatus> {
    override suspend fun emit(value: UnifiedIdentitySecureImpl.CacheStatus) {
        Timber.tag("NeonSdkHelper").d("listenToTelteNoSDKActivation: collecting cacheStatusState = $value   isNeedToUpdate = ${isNeedToUpdate.element}")
        if (isNeedToUpdate.element && NeonSdkHelper.isUserInPIMFlow(activity)) {
            activity.refreshAllPages()
        }
        // Cleared even when no refresh ran, so each raise of the flag allows at most one refresh.
        isNeedToUpdate.element = false
    }
}
