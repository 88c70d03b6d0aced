/*
 * Maps each cleanup entry to an SDK record with CleanupMapper.toRecord, keeping list order and
 * size; an empty list gives an empty list.
 */
package com.telteno.sdk.fssdk.internal.cleanup

import com.telteno.sdk.fssdk.PersonalDataCleanupRecord
import com.telteno.ucf.cleanup.model.PersonalEntry

internal object PasswordRecordListMapper : (List<PersonalEntry>) -> List<PersonalDataCleanupRecord> {
    override fun invoke(
        list: List<PersonalEntry>,
    ): List<PersonalDataCleanupRecord> {
        return list.map { CleanupMapper.toRecord(it) }
    }
}
