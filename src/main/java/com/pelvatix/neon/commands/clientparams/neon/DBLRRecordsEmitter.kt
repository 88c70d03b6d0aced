/*
 * Turns each records result into a RequestResult and stores it on functions.requestResult for the
 * caller to read. On success the records are converted, saved locally, the IS_DBLR_INFO_DELETED
 * flag is cleared, and a map of the sorted list, removed and pending sublists, flags and count is
 * built. On failure the error is logged and the stored records are read back. That same map is
 * built from the stored records only when the flag is true and they are not empty; otherwise the
 * result is a GET_RECORDS_ERROR_CODE failure. Loading changes nothing.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.commands.clientparams.neon.DBLRFunctions.NeonDblrRecord
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DBLRRecordsEmitter(
    private val functions: DBLRFunctions,
    private val context: Context,
    private val model: NeonClientParameterModel
) : FlowCollector<UnifiedIdentitySecureResult<List<UAFPersonalDataCleanupRecord>, UAFPersonalDataCleanupRecordError>> {

    override suspend fun emit(value: UnifiedIdentitySecureResult<List<UAFPersonalDataCleanupRecord>, UAFPersonalDataCleanupRecordError>) {
        when (value) {

            is UnifiedIdentitySecureResult.Failure -> {
                Timber.tag(functions.TAG).e(value.toString())
                // Fall back to the locally stored records when the service call fails
                val records = functions.fetchStoredRecords(context)

                // The comparison with true makes any non-true result, including a missing value,
                // count as not deleted.
                val isDblrInfoDeleted = LocalDataStore.getInstance(context).getBoolean("IS_DBLR_INFO_DELETED") == true

                // Either a false flag or an empty store gives the error; with the flag true and,
                // say, 3 stored records, the success map is built.
                val requestResult: RequestResult = if (!isDblrInfoDeleted || records.isEmpty()) {

                    RequestResult.failure(
                        error = AtomicError(errorCode = "GET_RECORDS_ERROR_CODE", errorReason = value.error, request = model)
                    )
                } else {
                    val removedList: MutableList<NeonDblrRecord> =
                        mutableListOf()
                    val pendingList: MutableList<NeonDblrRecord> =
                        mutableListOf()
                    // Items are split on isRemoved, while the sorted "list" is ordered by status
                    // through the comparator.
                    for (item in records) {
                        if (item.isRemoved) removedList.add(item) else pendingList.add(item)
                    }

                    // The accordion flags turn true only above five items: 6 removed gives true, 5
                    // gives false. isDblrInfoDeleted is always true in this branch, as the
                    // condition requires.
                    RequestResult.success(
                        hashMapOf(
                            "list" to records.sortedWith(DeletedStoreDataComparator()),
                            "hasRecords" to records.isNotEmpty(),
                            "hasRemovedRecords" to removedList.isNotEmpty(),
                            "hasPendingRecords" to pendingList.isNotEmpty(),
                            "hasAccordionRemovedRecords" to (removedList.size > 5),
                            "hasAccordionPendingRecords" to (pendingList.size > 5),
                            "removedList" to removedList,
                            "pendingList" to pendingList,
                            "isDblrInfoDeleted" to isDblrInfoDeleted,
                            "count" to records.size
                        )
                    )
                }

                functions.requestResult = requestResult
            }

            is UnifiedIdentitySecureResult.Success -> {
                // The with(functions) scope is needed because convertToNeonRecordList and
                // storeRecords are called in the scope of DBLRFunctions.
                val list = with(functions) { value.data.convertToNeonRecordList() }
                // Saving the fresh records is what lets a later failed call fall back to them.
                with(functions) { list.storeRecords(context) }

                // Once this is reset, a later failure returns the error result, not the stored
                // records, until the flag is set true again.
                LocalDataStore.getInstance(context)
                    .setBoolean("IS_DBLR_INFO_DELETED", false)

                val removedList: MutableList<NeonDblrRecord> =
                    mutableListOf()
                val pendingList: MutableList<NeonDblrRecord> =
                    mutableListOf()
                for (item in list) {
                    if (item.isRemoved) removedList.add(item) else pendingList.add(item)
                }
                functions.requestResult = RequestResult.success(
                    hashMapOf(
                        "list" to list.sortedWith(DeletedStoreDataComparator()),
                        "hasRecords" to list.isNotEmpty(),
                        "hasRemovedRecords" to removedList.isNotEmpty(),
                        "hasPendingRecords" to pendingList.isNotEmpty(),
                        "hasAccordionRemovedRecords" to (removedList.size > 5),
                        "hasAccordionPendingRecords" to (pendingList.size > 5),
                        "removedList" to removedList,
                        "pendingList" to pendingList,
                        "isDblrInfoDeleted" to false,
                        "count" to list.size
                    )
                )
            }

            // Loading leaves the previous requestResult in place.
            UnifiedIdentitySecureResult.Loading -> {}
        }
    }
}
