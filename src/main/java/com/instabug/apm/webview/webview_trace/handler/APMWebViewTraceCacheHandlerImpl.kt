/*
 * Stores and reads web view trace rows in the apm_web_view_trace table, where each row points
 * through ui_trace_id to a row of apm_ui_traces. Every operation opens the database through
 * databaseManager and wraps its work in runCatching. A failure is logged, reported as non-fatal
 * and turned into a fallback value instead of being thrown: -1 for insert, null for retrieve and
 * the session lookup, and 0 for both trims. Models are mapped to ContentValues by the injected
 * mapper and read back by the injected cursor parser, and both default to the web view model
 * implementations.
 */
package com.instabug.apm.webview.webview_trace.handler

import android.content.ContentValues
import android.database.Cursor

import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModelToCursorParser
import com.instabug.apm.webview.webview_trace.model.WebViewsCacheContentValuesMapper
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.map.Mapper
import com.instabug.library.parse.Parser

internal class APMWebViewTraceCacheHandlerImpl @JvmOverloads constructor(
    private val databaseManager: DatabaseManager,
    private val logger: Logger,
    private val modelContentValuesMapper: Mapper<Pair<WebViewCacheModel, Long>, ContentValues> = WebViewsCacheContentValuesMapper(),
    private val cursorParser: Parser<Cursor, List<WebViewCacheModel>> = WebViewCacheModelToCursorParser()

): APMWebViewTraceCacheHandler {

    /**
     * The model and milaTiaId are paired before mapping, so the mapper decides which column
     * receives the id. The method returns whatever the wrapper's insert returns, or -1 when it
     * throws.
     */
    override fun insert(webViewModel: WebViewCacheModel, milaTiaId: Long): Long = getDatabaseWrapper()
        .runCatching {
            insert(
                "apm_web_view_trace",
                null,
                modelContentValuesMapper.map(webViewModel to milaTiaId)
            )
        }
        .onFailure { reportAndLog(it) }
        .getOrNull() ?:  -1L


    override fun clearAll() {
        getDatabaseWrapper()
            .runCatching {
                delete("apm_web_view_trace", null, null)
            }
            .onFailure { reportAndLog(it) }
    }

    override fun retrieve(milaTiaId: Long): List<WebViewCacheModel>? = getDatabaseWrapper()
        .runCatching {
            query(
                "apm_web_view_trace",
                null,
                "ui_trace_id = ?",
                arrayOf(milaTiaId.toString()),
                null,
                null,
                null
            ).use { cursor -> cursorParser.parse(cursor) }
        }
        .onFailure { reportAndLog(it) }
        .getOrNull()

    override fun getSessionIdForMilaTia(milaTiaId: Long): String? = getDatabaseWrapper()
        .runCatching {
            query(
                "apm_ui_traces",
                arrayOf("session_id"),
                "id = ?",
                arrayOf(milaTiaId.toString()),
                null,
                null,
                null
            )?.getMilaTiaSessionId()
        }
        .onFailure { reportAndLog(it) }
        .getOrNull()

    override fun trimAll(limit: Int): Int {
        getDatabaseWrapper()
            .runCatching {
                // This return leaves trimAll straight from the inlined runCatching block. The
                // delete keeps the limit rows with the highest ids across all sessions, so limit
                // 100 with 150 rows deletes the 50 rows with the lowest ids.
                return getDatabaseWrapper().delete(
                    "apm_web_view_trace",
                    "id NOT IN (SELECT id FROM apm_web_view_trace ORDER BY id DESC  LIMIT ?)",
                    arrayOf(limit.toString())
                )
            }
            .onFailure { reportAndLog(it) }
        return 0
    }

    override fun trim(sessionId: String, limit: Int): Int {
        getDatabaseWrapper()
            .runCatching {
                return getDatabaseWrapper().delete(
                    "apm_web_view_trace",
                    getTrimmingWhereClause(),
                    arrayOf(sessionId,sessionId , limit.toString())
                )
            }
            .onFailure { reportAndLog(it) }

        return 0
    }

    // region internal usages
    private fun getDatabaseWrapper(): SQLiteDatabaseWrapper {
        return databaseManager.openDatabase()
    }

    private fun getTrimmingWhereClause(): String {
        // Deletes only rows of the given session and keeps that session's limit highest-id rows.
        // The session id is bound twice, once for each subquery, and limit comes third, which
        // matches the argument order in trim.
        return "ui_trace_id IN (SELECT id FROM apm_ui_traces WHERE session_id = ? ) AND id NOT IN (SELECT apm_web_view_trace.id FROM apm_web_view_trace INNER JOIN apm_ui_traces ON apm_web_view_trace.ui_trace_id = apm_ui_traces.id WHERE apm_ui_traces.session_id = ? ORDER BY apm_web_view_trace.id DESC  LIMIT ?)"
    }

    private fun Cursor.getMilaTiaSessionId(): String? {
        return use { cursor ->
            if (cursor.moveToFirst()) {
                // getColumnIndex gives -1 for a missing column, so that case yields null instead
                // of a failed read.
                cursor.getColumnIndex("session_id").takeIf { it >= 0 }
                    ?.let { columnIndex -> cursor.getString(columnIndex) }
            } else {
                null
            }
        }
    }

    private fun reportAndLog(throwable: Throwable){
        logger.logSDKErrorProtected("APM WebViewTraces Database error", throwable)
        IBGDiagnostics.reportNonFatal(throwable, "APM WebViewTraces Database error")
    }
    //endregion
}
