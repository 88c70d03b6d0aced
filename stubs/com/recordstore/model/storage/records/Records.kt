// Stand-in for the record-store library (com.recordstore), which is not published.
package com.recordstore.model.storage.records

/** A stored entry. */
data class EntryRecord(override val key: String) : KeyedRecord

/** A stored creation record. */
data class CreationRecord(override val key: String) : KeyedRecord

/** A stored destruction record. */
data class DestructionRecord(override val key: String) : KeyedRecord

/** A stored window-interactive record. */
data class WindowInteractiveRecord(override val key: String) : KeyedRecord

/** A stored retained-app record. */
data class RetainedAppRecord(override val key: String) : KeyedRecord

/** A stored split-screen record. */
data class SplitScreenRecord(override val key: String) : KeyedRecord
