// Stand-in for the document SDK (com.sdk), whose service classes are not published: stores
// records of one kind, kept in memory.
package com.sdk.client.api.service

import com.sdk.model.document.RequestOptions
import com.sdk.model.document.record.Record
import java.util.concurrent.ConcurrentHashMap

open class DocumentService<T : Record> {
    private val records = ConcurrentHashMap<String, T>()

    /** Saves [record]; an existing record is kept unless the options overwrite it. Returns the id. */
    open suspend fun save(record: T, options: RequestOptions): String {
        if (options.overwrite) records[record.id] = record else records.putIfAbsent(record.id, record)
        return record.id
    }

    open suspend fun fetch(id: String): T? = records[id]

    open suspend fun delete(id: String): Boolean = records.remove(id) != null

    open suspend fun all(): List<T> = records.values.toList()
}
