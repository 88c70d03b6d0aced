// Stand-in for the record-store library (com.recordstore), which is not published.
package com.recordstore.access.session.collections

import com.recordstore.model.storage.WriteOptions
import com.recordstore.model.storage.records.KeyedRecord
import java.util.concurrent.ConcurrentHashMap

/** One collection of a store session: records of type [T] kept in memory under their keys. */
class RecordCollection<T : KeyedRecord> {

    private val records = ConcurrentHashMap<String, T>()

    /** The record stored under [key], or null. */
    fun get(key: String): T? = records[key]

    /** The record stored under [key]; when [required] and there is none, fails with NoSuchElementException. */
    fun find(key: String, required: Boolean): T? =
        records[key] ?: if (required) throw NoSuchElementException("no record $key") else null

    /**
     * Stores [record] under its key. An existing record is replaced only when [options] allow
     * overwriting; returns whether the record was written.
     */
    fun put(record: T, options: WriteOptions): Boolean =
        if (options.overwrite) {
            records[record.key] = record
            true
        } else {
            records.putIfAbsent(record.key, record) == null
        }
}
