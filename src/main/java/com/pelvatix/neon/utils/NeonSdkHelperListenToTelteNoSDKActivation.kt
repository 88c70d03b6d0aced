/*
 * Re-runs SDK setup whenever the cache status flow settles on DEACTIVATED or NOT_READY. A status
 * counts as settled once no newer status has arrived for 3000 ms. The call suspends for as long as
 * that flow keeps emitting.
 */
package com.pelvatix.neon.utils

import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl.CacheStatus
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach

@OptIn(FlowPreview::class)
suspend fun listenToTelteNoSDKActivation(activity: NeonMainActivity) {
    var isInitialized = false

    UnifiedIdentitySecureImpl.getInstance().cacheStatusState
        .onEach { status ->
            when (status) {
                CacheStatus.ACTIVATED -> {
                    isInitialized = true
                }
                CacheStatus.READY_TO_ACTIVATE -> {
                    if (!isInitialized) {
                        isInitialized  = true
                    }
                }
                else -> {
                    // ignore other states
                }
            }
        }
        .debounce(3000)
        .collect { status ->
            if (status == CacheStatus.DEACTIVATED || status == CacheStatus.NOT_READY) {
                // Only the latest status reaches this point. For example, DEACTIVATED followed one
                // second later by ACTIVATED emits only ACTIVATED, so no re-init happens.
                reInitSdks(activity,"Telteno-Deativated")
            }
        }
}
