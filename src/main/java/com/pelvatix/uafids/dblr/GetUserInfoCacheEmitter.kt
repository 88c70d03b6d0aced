/*
 * Wraps held user info in a success result and sends it once to the flow collector handed to
 * invoke; it never sends a loading or failure result.
 */
package com.pelvatix.uafids.dblr

import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.flow.FlowCollector

class GetUserInfoCacheEmitter(
    private val cache: UAFPersonalDataCleanupUserInfo
) {
    suspend operator fun invoke(
        collector: FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>>
    ) {
        val result = UnifiedIdentitySecureResult.success(cache)
        collector.emit(result)
    }
}
