// Stand-in for the vault SDK (com.sdk), which is not published: the documents of one type, kept
// in memory as field maps by id.
package com.sdk.vault.client.store

import com.sdk.common.errors.SdkException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class DocumentStore(val name: String, private val limit: Int = 1000, private val guard: () -> Unit = {}) {
    private val records = ConcurrentHashMap<String, Map<String, String>>()

    fun fetch(id: String): Map<String, String> {
        guard()
        return records[id] ?: throw SdkException("document_not_found")
    }

    fun fetchAll(): Map<String, Map<String, String>> {
        guard()
        return records.toMap()
    }

    /** Stores [fields] under [id], or under a new id when it is null; returns the id. */
    fun save(id: String?, fields: Map<String, String>): String {
        guard()
        if (id == null && records.size >= limit) throw SdkException("document_limit_exceeded")
        if (id != null && !records.containsKey(id)) throw SdkException("document_not_found")
        val key = id ?: UUID.randomUUID().toString()
        records[key] = fields
        return key
    }

    fun delete(id: String) {
        guard()
        records.remove(id) ?: throw SdkException("document_not_found")
    }

    /** The fields that are missing or empty although they are required: (field, reason). */
    fun check(fields: Map<String, String>, required: Set<String>): List<Pair<String, String>> =
        required.filter { fields[it].isNullOrBlank() }.map { it to "required" }

    fun limit(): Int = limit

    fun clear() = records.clear()
}
