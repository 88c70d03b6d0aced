/*
 * Starts a setUserInfo call on the SDK with the converted user info and hands every result to
 * SetUserInfoCollector, suspending until the SDK flow completes.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.convertToPersonalDataCleanupUserInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun UAFPersonalDataCleanUpManagerImpl.setUserInfoFlow(
    collector: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>>,
    userInfo: UAFPersonalDataCleanupUserInfo,
) {
    // Captured before the SDK call so that the logged duration covers the whole call.
    val startTime: Long = System.nanoTime()

    TelteNoSdk.personalDataCleanup.setUserInfo(userInfo.convertToPersonalDataCleanupUserInfo())
        .collect(SetUserInfoCollector(collector, startTime, this, userInfo))
}
