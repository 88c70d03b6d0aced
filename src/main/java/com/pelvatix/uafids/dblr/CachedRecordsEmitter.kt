/*
 * Emits an already held list of cleanup records to the collector as one success result, with no
 * loading state before it and no call to the SDK.
 */
package com.pelvatix.uafids.dblr

import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UnifiedIdentitySecureResult<List<UAFPersonalDataCleanupRecord>, UAFPersonalDataCleanupRecordError>>.emitCachedRecords(
    cachedRecords: List<UAFPersonalDataCleanupRecord>
) {
    emit(UnifiedIdentitySecureResult.success(cachedRecords))
}
