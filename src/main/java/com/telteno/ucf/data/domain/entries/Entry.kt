package com.telteno.ucf.data.domain.entries

/**
 * A stored entry, identified by [entryId]; each kind is written to the record store as its own
 * record type.
 */
sealed class Entry(private val id: String) {

    fun entryId(): String = id

    class FsAccessibilityService(id: String) : Entry(id)

    class RetainedApp(id: String) : Entry(id)

    class SplitScreen(id: String) : Entry(id)
}
