/*
 * Persists session replay metadata rows in the session_replay_metadata table: inserting, reading
 * all rows or rows by status, changing status, and deleting by suuid. Every method runs inside
 * runCatching and logs failures instead of throwing. Read methods fall back to an empty list. With
 * a null dbManager, every write does nothing and every read returns an empty list. Rows map to
 * SRSessionMetadata through toContentValues on write and toMetadata on read.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg
import com.instabug.library.internal.storage.cache.dbv2.asArgs
import com.instabug.library.internal.storage.cache.dbv2.joinToArgs
import com.instabug.library.internal.storage.cache.dbv2.kDelete
import com.instabug.library.internal.storage.cache.dbv2.kQuery
import com.instabug.library.util.extenstions.getLong
import com.instabug.library.util.extenstions.getString
import com.instabug.library.util.extenstions.logOnFailure

internal class SessionMetadataDbStore(
    private val dbManager: IBGDbManager?
) : SessionReplayStorage {

    override fun storeSession(metadata: SRSessionMetadata) {
        runCatching {
            val contentValues = toContentValues(metadata)
            dbManager?.insert("session_replay_metadata", null, contentValues)
        }.logOnFailure(
            operation = "Failed to insert SR session metadata"
        )
    }

    override fun getAllSessions(): List<SRSessionMetadata> {
        return runCatching {
            // use closes the cursor even when reading a row throws.
            dbManager?.kQuery("session_replay_metadata")?.use { cursor ->
                readAllMetadata(cursor)
            } ?: emptyList()
        }.logOnFailure(
            operation = "Failed to query SR sessions",
            defaultValue = emptyList()
        )
    }

    /**
     * Despite its name, this filters on the status column. Any row whose status matches one of the
     * given values is returned.
     */
    override fun getSessionsByIds(vararg statuses: String): List<SRSessionMetadata> {
        return runCatching {
            dbManager?.kQuery(
                tableName = "session_replay_metadata",
                whereClause = statusFilter(*statuses),
            )?.use { cursor ->
                readAllMetadata(cursor)
            } ?: emptyList()
        }.logOnFailure(
            operation = "Failed to query SR sessions metadata by status",
            defaultValue = emptyList()
        )
    }

    override fun updateSessionState(
        uuid: String,
        status: String
    ) {
        runCatching {
            val contentValues = IBGContentValues().apply {
                put("status", status, true)
            }
            dbManager?.update(
                "session_replay_metadata",
                contentValues,
                "suuid = ?",
                listOf(IBGWhereArg(uuid, true))
            )
        }.logOnFailure(
            operation = "Failed to update SR session metadata status"
        )
    }

    override fun updateSessionsState(
        uuids: List<String>,
        from: String,
        to: String
    ) {
        runCatching {
            val contentValues = IBGContentValues().apply {
                put("status", to, true)
            }
            // Only rows still in the from status move to to, so rows already changed elsewhere
            // stay untouched. The argument list is the uuids in order followed by from, matching
            // the uuid placeholders and then the final status placeholder.
            val whereClause =
                "suuid in ${uuids.joinToArgs()} and status = ?"
            dbManager?.update(
                "session_replay_metadata",
                contentValues,
                whereClause,
                uuids.map { IBGWhereArg(it, true) }.toMutableList().apply { add(IBGWhereArg(from, true)) }
            )
        }.logOnFailure(
            operation = "Something went wrong when updating v3 sync status"
        )
    }

    override fun deleteSession(uuid: String) {
        runCatching {
            dbManager?.kDelete(
                tableName = "session_replay_metadata",
                whereClause = "suuid = ?",
                whereArgs = listOf(IBGWhereArg(uuid, true))
            )
        }.logOnFailure(
            operation = "Failed to delete SR session metadata"
        )
    }

    /**
     * partial_id is stored as a Long and narrowed back with toUInt. A stored 3000000000 reads back
     * as 3000000000u.
     */
    private fun IBGCursor.toMetadata(): SRSessionMetadata {
        return SRSessionMetadata(
            uuid = getString("suuid"),
            startTime = getLong("start_time"),
            partialId = getLong("partial_id").toUInt(),
            status = getString("status")
        )
    }

    /**
     * Returns the clause and its bound arguments together, in the same order as the statuses
     * given.
     */
    private fun statusFilter(vararg statusValues: String): Pair<String, List<IBGWhereArg>> {
        return Pair(
            "status IN ${statusValues.toList().joinToArgs()}",
            statusValues.toList().asArgs()
        )
    }

    private fun readAllMetadata(cursor: IBGCursor): MutableList<SRSessionMetadata> {
        val metadataList = mutableListOf<SRSessionMetadata>()
        // Collects every row from the cursor's current position onward, in query order.
        while (cursor.moveToNext()) {
            metadataList.add(cursor.toMetadata())
        }
        return metadataList
    }

    private fun toContentValues(metadata: SRSessionMetadata) =
        IBGContentValues().apply {
            put("suuid", metadata.uuid, true)
            put("start_time", metadata.startTime, true)
            // Widening the UInt to Long keeps values above Int.MAX_VALUE positive, so 3000000000u
            // is stored as 3000000000 rather than a negative number.
            put("partial_id", metadata.partialId.toLong(), true)
            put("status", metadata.status, true)
        }
}
