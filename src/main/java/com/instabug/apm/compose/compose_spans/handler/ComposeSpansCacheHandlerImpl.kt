/*
 * Stores compose spans in the SQLite table apm_compose_spans, keyed by session id. Writes map a
 * (model, sessionId) pair to ContentValues, and reads turn the query cursor back into models
 * through cursorParser. Every operation runs inside runCatching. On failure it logs, reports a
 * non-fatal, and returns a fallback value: -1 for insert, null for retrieve, 0 for trim, and
 * nothing for the others. Trimming keeps the rows with the highest span_id values and deletes the
 * rest.
 */
package com.instabug.apm.compose.compose_spans.handler

import android.content.ContentValues
import android.database.Cursor
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.logger.internal.Logger
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.map.Mapper
import com.instabug.library.parse.Parser
import kotlin.Pair

internal class ComposeSpansCacheHandlerImpl(
    private val databaseManager: DatabaseManager,
    private val modelContentValuesMapper: Mapper<Pair<ComposeSpansCacheModel, String>, ContentValues>,
    private val cursorParser: Parser<Cursor, List<@JvmSuppressWildcards ComposeSpansCacheModel>>,
    private val logger: Logger
) : ComposeSpansCacheHandler {

    companion object {
        private const val TABLE_NAME = "apm_compose_spans"
        private const val COLUMN_ID = "span_id"
        private const val COLUMN_SESSION_ID = "session_id"
        private const val COLUMN_SHOW_AS_SCREEN = "show_as_screen"
        private const val COLUMN_START_TIMESTAMP_MICROS = "start_timestamp_micros"
        private const val COLUMN_DURATION_MICROS = "duration_micros"
        private const val ERROR_MSG = "ComposeSpans Database error"
    }

    /**
     * Each access calls openDatabase, so every operation gets its database through the manager
     * rather than holding one.
     */
    private val databaseWrapper: SQLiteDatabaseWrapper
        get() = databaseManager.openDatabase()

    override fun insert(model: ComposeSpansCacheModel, sessionId: String): Long {
        // return -1 in case of insert error
        return runCatching {
            databaseWrapper.insert(
                TABLE_NAME,
                null,
                modelContentValuesMapper.map(Pair(model, sessionId))
            )
        }
            .onFailure { reportAndLog(it) }
            .getOrDefault(-1L)
    }

    override fun retrieve(sessionId: String): List<ComposeSpansCacheModel>? {
        return runCatching {
            // The cursor is captured through also, so the finally block closes it even when
            // parsing throws.
            var cursor: Cursor? = null
            try {
                // No order-by is given, so rows come back in whatever order the database returns
                // them.
                cursorParser.parse(
                    databaseWrapper.query(
                        TABLE_NAME,  // table
                        null,
                        "$COLUMN_SESSION_ID = ?",  // selection
                        arrayOf(sessionId),  // select args
                        null,
                        null,
                        null // order by
                    ).also { cursor = it }
                )
            } finally {
                cursor?.close()
            }
        }.onFailure {
            reportAndLog(it)
        }.getOrNull()
    }

    override fun trim(sessionId: String, limit: Int): Int {
        return runCatching {
            // Keeps the newest limit rows of one session, judged by span_id, and deletes the older
            // ones. For example, if a session holds ids 1 to 250 with limit 200, rows 1 to 50 are
            // deleted and 50 is returned.
            val deleteWhere =
                "$COLUMN_SESSION_ID = ? AND $COLUMN_ID NOT IN (SELECT $COLUMN_ID FROM $TABLE_NAME " +
                    "WHERE $COLUMN_SESSION_ID = ? ORDER BY $COLUMN_ID DESC  LIMIT ?)"
            // The session id is bound twice, once for the outer filter and once for the subquery.
            val deleteArgs = arrayOf(sessionId, sessionId, limit.toString())
            // Delete old items and return rows affected.
            databaseWrapper.delete(TABLE_NAME, deleteWhere, deleteArgs)
        }
            .onFailure { reportAndLog(it) }
            .getOrDefault(0)
    }

    override fun trimAll(limit: Int) {
        runCatching {
            // Applies the same rule across all sessions at once. For example, with 1200 rows and
            // limit 1000, the 200 lowest ids are removed whatever their session. The deleted count
            // is discarded.
            val deleteWhere = "${COLUMN_ID} NOT IN (SELECT $COLUMN_ID FROM $TABLE_NAME ORDER BY $COLUMN_ID DESC  LIMIT ?)"
            val deleteArgs = arrayOf(limit.toString())
            databaseWrapper.delete(TABLE_NAME, deleteWhere, deleteArgs)
        }
            .onFailure { reportAndLog(it) }
    }

    override fun clearAll() {
        // A null where clause deletes every row in the table.
        runCatching { databaseWrapper.delete(TABLE_NAME, null, null) }
            .onFailure { reportAndLog(it) }
    }

    override fun clearScreenLoadingSegmentationData() {
        runCatching {
            // Zeroes the screen-loading columns on every row while keeping the spans themselves.
            val values = ContentValues().apply {
                put(COLUMN_SHOW_AS_SCREEN, 0)
                put(COLUMN_START_TIMESTAMP_MICROS, 0)
                put(COLUMN_DURATION_MICROS, 0)
            }
            databaseWrapper.update(TABLE_NAME, values, null, null)
        }.onFailure { reportAndLog(it) }
    }

    /**
     * The same fixed message goes to both the logger and diagnostics, so the details are carried
     * only by the throwable.
     */
    private fun reportAndLog(throwable: Throwable) {
        logger.logSDKErrorProtected(ERROR_MSG, throwable)
        IBGDiagnostics.reportNonFatal(throwable, ERROR_MSG)
    }
}
