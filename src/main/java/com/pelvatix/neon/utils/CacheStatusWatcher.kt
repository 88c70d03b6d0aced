/*
 * Raises the shared update flag when a monitoring or breaches update status arrives; the flag is
 * never cleared here.
 */
package com.pelvatix.neon.utils

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class CacheStatusWatcher(private val isNeedToUpdate: Ref.BooleanRef) : suspend (UnifiedIdentitySecureImpl.CacheStatus) -> Unit {
    override suspend fun invoke(status: UnifiedIdentitySecureImpl.CacheStatus) {
        Timber.tag("NeonSdkHelper").d("listenToTelteNoSDKActivation: received cacheStatusState = $status")
        when(status) {
            UnifiedIdentitySecureImpl.CacheStatus.MonitoringUpdated,
            UnifiedIdentitySecureImpl.CacheStatus.BreachesUpdated ->{
                isNeedToUpdate.element = true
            }
            else -> {}
        }
    }
}
