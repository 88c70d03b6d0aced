package com.telteno.ucf.data.store.mapping

import com.b.a.g.c.FsAccessibilityService
import com.recordstore.model.storage.records.RetainedAppRecord
import com.recordstore.model.storage.records.SplitScreenRecord
import com.telteno.ucf.data.domain.entries.Entry

/**
 * Turns entries into the records the store keeps; each record is keyed by the entry's id.
 */
object EntryRecordMapper {

    fun toAccessibilityServiceRecord(entry: Entry.FsAccessibilityService): FsAccessibilityService =
        FsAccessibilityService(entry.entryId())

    fun toRetainedAppRecord(entry: Entry.RetainedApp): RetainedAppRecord =
        RetainedAppRecord(entry.entryId())

    fun toSplitScreenRecord(entry: Entry.SplitScreen): SplitScreenRecord =
        SplitScreenRecord(entry.entryId())
}
