/*
 * Converts the SDK's record-list result stream into the UAF result type and updates the manager's
 * record cache. Loading is only logged and is never forwarded, so downstream sees a success or a
 * failure but no loading state. On success it logs removed and in-progress counts, converts every
 * record, stores the converted list in the manager's static cache field when a completed status is
 * already set, and emits the list. On error it clears the cache and emits the mapped UAF error.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.PersonalDataCleanupRecord
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordStatus
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.dblr.model.convertToUAFPersonalDataCleanupRecord
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class GetRecordsCollector(
    private val startTime: Long,
    private val flowCollector: FlowCollector<UnifiedIdentitySecureResult<List<UAFPersonalDataCleanupRecord>, UAFPersonalDataCleanupRecordError>>,
    private val manager: UAFPersonalDataCleanUpManagerImpl,
) : FlowCollector<SdkResult<List<PersonalDataCleanupRecord>, PersonalDataCleanupRecordError>> {
    override suspend fun emit(result: SdkResult<List<PersonalDataCleanupRecord>, PersonalDataCleanupRecordError>) {
        when (result) {
            is SdkResult.Loading -> {
                // No value is emitted here, which differs from the single-record and delete
                // collectors.
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG).d("getRecords -- Loading")
            }

            is SdkResult.Success -> {
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                    .d(
                        "getRecords() - duration ${
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)
                        } ms"
                    )

                // Each count is a separate pass over the list; for statuses Removed, InProgress,
                // Removed and one of any other kind, this logs removed size 2 and pending size 1,
                // and the fourth record appears in neither count.
                logInfo(
                    "4004",
                    "getRecords removed size ${
                        result.data.filter { it.status is PersonalDataCleanupRecordStatus.Removed }.size
                    }, pending size ${
                        result.data.filter {
                            it.status is PersonalDataCleanupRecordStatus.InProgress
                        }.size
                    }"
                )

                // The order of the SDK list is kept, and the same converted list is both cached
                // and emitted.
                val rc = result.data.map {
                    it.convertToUAFPersonalDataCleanupRecord()
                }

                // The cache is written only when a completed status is already non-null; otherwise
                // the records are emitted but the cached list stays as it was.
                if (UAFPersonalDataCleanUpManagerImpl._personalDataCleanupCompletedStatus != null) {
                    // maintaining cache for records
                    UAFPersonalDataCleanUpManagerImpl._personalDataCleanupRecords = rc
                }
                flowCollector.emit(UnifiedIdentitySecureResult.Success(rc))
            }

            is SdkResult.Error -> {
                logError("4004", "getRecords ${result.error}")
                // The cache is cleared before the failure is emitted, so the collector never sees
                // an error while earlier records are still cached.
                manager.clearCache()
                flowCollector.emit(
                    UnifiedIdentitySecureResult.failure(
                        result.error.getUnifiedIdentitySecureError()
                    )
                )
            }
        }
    }
}
