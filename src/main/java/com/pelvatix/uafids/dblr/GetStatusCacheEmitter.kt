/*
 * Wraps a held cleanup status in a success result and sends it once to the flow collector handed
 * to invoke; it never sends a loading or failure result.
 */
package com.pelvatix.uafids.dblr

import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.flow.FlowCollector

class GetStatusCacheEmitter(
    private val cache: UAFPersonalDataCleanupStatus
) {
    suspend operator fun invoke(
        collector: FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>>
    ) {
        val result = UnifiedIdentitySecureResult.success(cache)
        collector.emit(result)
    }
}
