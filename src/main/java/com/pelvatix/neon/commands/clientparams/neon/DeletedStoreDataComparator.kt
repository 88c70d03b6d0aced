/*
 * Used to sort the "list" entry built by DBLRRecordsEmitter. With false before true, [removed A,
 * other B] becomes [B, A]. Records with the same removed-or-not state compare equal and stay in
 * their order.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecordStatus
import kotlin.comparisons.compareValues

// Orders records so that removed ones come after the others.
class DeletedStoreDataComparator : Comparator<DBLRFunctions.NeonDblrRecord> {

    override fun compare(dblrRecord: DBLRFunctions.NeonDblrRecord, dblrRecord1: DBLRFunctions.NeonDblrRecord): Int {
        return compareValues(
            dblrRecord.status == UAFPersonalDataCleanupRecordStatus.Removed,
            dblrRecord1.status == UAFPersonalDataCleanupRecordStatus.Removed
        )
    }
}
