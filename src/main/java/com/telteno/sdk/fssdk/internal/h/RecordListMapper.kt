/*
 * Function object that reduces a list of cleanup records to a single SDK record.
 */
package com.telteno.sdk.fssdk.internal.h

import com.telteno.sdk.fssdk.PersonalDataCleanupRecord
import com.telteno.sdk.fssdk.internal.personaldatacleanup.toRecord
import com.telteno.ucf.cleanup.model.CleanupRecord

internal object RecordListMapper : (List<CleanupRecord>) -> PersonalDataCleanupRecord {
    override fun invoke(records: List<CleanupRecord>): PersonalDataCleanupRecord {
        // Only the first record is converted. An empty list makes first() throw
        // NoSuchElementException.
        return records.first().toRecord()
    }
}
