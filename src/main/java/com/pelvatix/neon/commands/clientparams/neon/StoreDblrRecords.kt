/*
 * Serializes the record list to JSON and saves it as one string under DBLR_STORED_RECORDS,
 * replacing any earlier value.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.utils.UnifiedUtils

suspend fun storeDblrRecords(
    records: List<DBLRFunctions.NeonDblrRecord?>,
    localDataStore: LocalDataStore
) {
    val serializedData = UnifiedUtils.serializeToJson(records)
    localDataStore.setString("DBLR_STORED_RECORDS", serializedData);
}
