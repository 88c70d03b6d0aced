package com.b.a.g.c

import com.recordstore.model.storage.records.KeyedRecord

/**
 * The stored record of an accessibility-service entry, kept under the entry's id.
 */
data class FsAccessibilityService(override val key: String) : KeyedRecord
