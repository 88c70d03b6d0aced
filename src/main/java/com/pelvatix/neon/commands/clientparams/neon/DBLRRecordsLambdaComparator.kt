/*
 * Compares records only by whether their status is Removed. compareValues ranks false before true,
 * so non-removed records come first. Ties return 0, letting a stable sort such as sortedWith keep
 * the input order.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecordStatus
import kotlin.comparisons.compareValues

// Orders records so that removed ones come after the others.
class DBLRRecordsLambdaComparator : Comparator<DBLRFunctions.NeonDblrRecord> {
    override fun compare(dblrRecord: DBLRFunctions.NeonDblrRecord, dblrRecord1: DBLRFunctions.NeonDblrRecord): Int {
        return compareValues(
            dblrRecord.status == UAFPersonalDataCleanupRecordStatus.Removed,
            dblrRecord1.status == UAFPersonalDataCleanupRecordStatus.Removed
        )
    }
}
