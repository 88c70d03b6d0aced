/*
 * Turns each cleanup status result from a flow into a RequestResult on the shared DBLRFunctions,
 * so the last emission decides what requestResult holds. Failures become an error unless
 * IS_DBLR_INFO_DELETED is true, in which case DBLRFunctions builds the deleted result; loading is
 * ignored. Successes are converted, then a background coroutine saves scan details and, when
 * IS_NEED_SEND_DBLR_DELETE_SUMMARY_DATA is set, clears it and tracks a removal event.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.tpdApis.utils.Utils

import com.pelvatix.neon.NeonApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class StatusResultCollector(
    private val dblrFunctions: DBLRFunctions,
    private val context: Context,
    private val neonClientParameterModel: NeonClientParameterModel
) : FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>> {
    override suspend fun emit(value: UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>) {
        when (value) {
            is UnifiedIdentitySecureResult.Failure -> {
                Timber.tag(dblrFunctions.TAG).e(value.toString())
                //Check if flag is true because of delete.
                val flagIsDeletedResult =
                    LocalDataStore.getInstance(context).getBoolean("IS_DBLR_INFO_DELETED")
                // Any stored value other than true, including a missing one, counts as not
                // deleted, so the error path is taken.
                val flagIsDeleted = flagIsDeletedResult == true
                //If the flagIsDeleted, return the data as deleted.
                //Otherwise, return the error.
                if (!flagIsDeleted) {
                    dblrFunctions.requestResult = RequestResult.failure(
                        AtomicError("GET_STATUS_ERROR_CODE", value.error, neonClientParameterModel)
                    )
                    return
                }
                // Reached only when the flag is true, so flagIsDeleted is always true here.
                dblrFunctions.deletedRequestResult(context, flagIsDeleted)
            }

            UnifiedIdentitySecureResult.Loading -> {
                // Nothing to do while loading
            }

            is UnifiedIdentitySecureResult.Success -> {
                // Null when no data broker insight or total exists; it is passed into the
                // conversion and stored below as 0 if null.
                val previousTotalLifetimeRemovals = NeonInsights.getInsight(FeatureId.dataBrokerId)?.additionalInfo?.totalLifetimeRemovals
                // Set before the coroutine starts, so requestResult is ready when emit returns.
                dblrFunctions.requestResult =
                    RequestResult.success(
                        with(dblrFunctions) { value.data.convertToNeonDblrStatus(
                            previousTotalLifetimeRemovals,
                            false
                        ) }
                    )
                // The new scope is not joined, so emit does not wait for these writes or the
                // event.
                CoroutineScope(Dispatchers.IO).launch {
                    // The stored lifetime total is the previous one read above, not one taken from
                    // value.data.
                    try {
                        // Set preference to indicate the DBLR info was not removed
                        LocalDataStore.getInstance(context).setBoolean("IS_DBLR_INFO_DELETED", false)

                        // Set total lifetime removals
                        LocalDataStore.getInstance(context).setInt("DBLR_TOTAL_LIFETIME_REMOVALS", previousTotalLifetimeRemovals ?: 0)

                        // Set last scan date
                        LocalDataStore.getInstance(context).setString("DBLR_LAST_SCAN_STARTED_DATE", value.data.lastScanStartedDate ?: "")

                        // Set total removed in last scan
                        LocalDataStore.getInstance(context).setInt("DBLR_REMOVED", value.data.removed)

                        // Check if need to send data
                        val isNeedSendData = LocalDataStore.getInstance(context).getBoolean("IS_NEED_SEND_DBLR_DELETE_SUMMARY_DATA")
                        val isNeedSendDataValue = isNeedSendData == true
                        if (!isNeedSendDataValue)
                            // Without the flag the event is skipped, so it is sent once per time
                            // the flag is set to true.
                            return@launch

                        // Reset the flag for sending the delete summary data
                        LocalDataStore.getInstance(context).setBoolean("IS_NEED_SEND_DBLR_DELETE_SUMMARY_DATA", false)
                    } catch (e: Exception) {
                        // A failed read or write ends the coroutine, skipping the flag reset and
                        // the event.
                        return@launch
                    }
                    try {
                        // Sends the last scan's removal count as text; tracking errors are
                        // dropped, and the flag stays reset.
                        NeonApplication.localytics.trackEvent(
                            "EventDBLRRemovalSuccess",
                            mapOf(
                                "dblrInfoRemoved" to true.toString(),
                                "dblrInfoRemovedTime" to Utils.currentTimestamp,
                                "dblrLastScanRemovals" to value.data.removed.toString()
                            )
                        )
                    } catch (e: Exception) {
                        // In case of failure, ignore the exception
                    }
                }
            }
        }
    }
}
