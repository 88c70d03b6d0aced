// Stand-in for the record-store library (com.recordstore), which is not published.
package com.recordstore.access.session

import com.recordstore.access.session.collections.RecordCollection
import com.recordstore.model.storage.records.EntryRecord

/** An open session of the record store, giving access to its collections. */
class StoreSession {

    private val entries = RecordCollection<EntryRecord>()

    /** The collection of entry records. */
    fun entryRecords(): RecordCollection<EntryRecord> = entries
}
