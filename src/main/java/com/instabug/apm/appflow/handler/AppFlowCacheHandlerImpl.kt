/*
 * Stores app flows and their key/value attributes in the APM SQLite tables, and reads and updates
 * them. Flows are scoped by app launch id and APM session id. A flow is active while its is_ended
 * column is 0. The end and state-update methods touch every active flow that matches. The
 * attribute methods only touch the newest active flow with the given name, which is the one with
 * the highest id. Each public method runs its SQL inside runCatching; on failure it logs and
 * reports a non-fatal, then returns a neutral value: -1, 0, an empty or partial list, or nothing.
 */
package com.instabug.apm.appflow.handler

import android.content.ContentValues
import android.database.Cursor
import com.instabug.apm.appflow.model.AppFlowAttributeInsertionCacheModel
import com.instabug.apm.appflow.model.AppFlowCacheModel
import com.instabug.apm.appflow.model.AppFlowInsertionCacheModel
import com.instabug.apm.logger.internal.Logger
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.internal.storage.cache.db.contract.apm.ApmAppFlowEntry
import com.instabug.library.internal.storage.cache.dbv2.joinToArgs
import com.instabug.library.map.Mapper
import com.instabug.library.parse.Parser

/**
 * Insertion models become ContentValues through the two mappers. The parser turns the
 * flow/attribute join cursor read by retrieve into cache models.
 */
internal class AppFlowCacheHandlerImpl(
    private val databaseManager: DatabaseManager,
    private val logger: Logger,
    private val appFlowContentValuesMapper: Mapper<AppFlowInsertionCacheModel, ContentValues>,
    private val attributeContentValuesMapper: Mapper<AppFlowAttributeInsertionCacheModel, ContentValues>,
    private val parser: Parser<Cursor, List<AppFlowCacheModel>>,
) : AppFlowCacheHandler {

    /**
     * This getter is not cached, so every use calls openDatabase again.
     */
    private val databaseWrapper: SQLiteDatabaseWrapper
        get() = databaseManager.openDatabase()

    /**
     * Returns the id of the newest unended flow with this name in this launch, or null when there
     * is none or the query fails. For example, if active "checkout" flows exist with ids 3 and 7,
     * the result is 7.
     */
    private fun getMostRecentActiveAppFLowId(name: String, appLaunchId: String): Long? = runCatching {
        val query = "SELECT $ROW_ID " +
                "FROM $TABLE_FLOW " +
                "WHERE $TABLE_FLOW.$COLUMN_NAME = ? " +
                "AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? " +
                "AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0 " +
                "ORDER BY $ROW_ID DESC " +
                "LIMIT 1"

        // A null cursor makes the whole expression null; use closes the cursor after the value is
        // read.
        this.databaseWrapper.rawQuery(query, arrayOf(name, appLaunchId))?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getLong(cursor.getColumnIndexOrThrow(ROW_ID))
            } else {
                null
            }
        }
    }.getOrElse {
        reportAndLog(it, "get app flow by name")
        null
    }

    private fun reportAndLog(throwable: Throwable, actionDescription: String?) {
        // For example, the action "insert new app flow" produces "APM app flow database error :
        // insert new app flow".
        val errorMessage = "$APM_DATABASE_ERROR ${actionDescription?.let { ": $it" }}"
        logger.logSDKErrorProtected(errorMessage, throwable)
        IBGDiagnostics.reportNonFatal(throwable, errorMessage)
    }

    /**
     * Returns the new row id from the wrapper's insert, or -1 when mapping or insertion throws.
     */
    override fun insert(insertionModel: AppFlowInsertionCacheModel): Long {
        return runCatching {
            databaseWrapper.insert(TABLE_FLOW, null, appFlowContentValuesMapper.map(insertionModel))
        }.getOrElse {
            reportAndLog(it, "insert new app flow")
            -1L
        }
    }

    override fun retrieve(sessionId: String): List<AppFlowCacheModel> {
        return runCatching {
            // The LEFT JOIN gives one row per attribute, and a flow with no attributes still gives
            // one row with null key and value. Ordering by flow id keeps the rows of one flow next
            // to each other for the parser.
            val query = "SELECT $TABLE_FLOW.*, $TABLE_FLOW_ATTRIBUTES.$COLUMN_KEY, $TABLE_FLOW_ATTRIBUTES.$COLUMN_VALUE " +
                    "FROM $TABLE_FLOW " +
                    "LEFT JOIN $TABLE_FLOW_ATTRIBUTES " +
                    "ON $TABLE_FLOW_ATTRIBUTES.$COLUMN_FLOW_ID = $TABLE_FLOW.$ROW_ID " +
                    "WHERE $TABLE_FLOW.$COLUMN_SESSION_ID = ? " +
                    "ORDER BY $TABLE_FLOW.$ROW_ID"

            val cursor = databaseWrapper.rawQuery(query, arrayOf(sessionId))
            cursor.use { parser.parse(it) }
        }.getOrElse {
            reportAndLog(it, "retrieve app flows")
            emptyList()
        }
    }

    /**
     * Keeps the newest `limit` flows that belong to other sessions or to no session, and deletes
     * the older ones; the given session's own flows are never touched. For example, with limit 2
     * and such flows at ids 1, 4, 5 and 9, the subquery keeps 9 and 5, so 1 and 4 are deleted and
     * 2 is returned.
     */
    override fun trimByStoreLimitExcludingSession(sessionId: String, limit: Int): Int {
        return runCatching {
            // The IS NULL branch is needed because `!= ?` is not true for NULL, so flows without a
            // session would otherwise escape trimming.
            val whereClause = "($COLUMN_SESSION_ID != ? OR $COLUMN_SESSION_ID IS NULL)  " +
                    "AND $ROW_ID NOT IN (SELECT $ROW_ID FROM $TABLE_FLOW " +
                    "WHERE ($COLUMN_SESSION_ID != ? OR $COLUMN_SESSION_ID IS NULL) " +
                    "ORDER BY $ROW_ID DESC LIMIT ?)"

            // The session id is bound twice because it appears in both the outer clause and the
            // subquery; the limit is bound as text.
            val args = arrayOf(sessionId, sessionId, limit.toString())
            databaseWrapper.delete(TABLE_FLOW, whereClause, args)
        }.getOrElse {
            reportAndLog(it, "trim app flows")
            0
        }
    }

    /**
     * Caps a single session at its newest `limit` flows by id and returns how many older ones were
     * deleted.
     */
    override fun trimByRequestLimitForSession(sessionId: String, limit: Int): Int {
        return runCatching {
            val whereClause = "$COLUMN_SESSION_ID = ? " +
                    "AND $ROW_ID NOT IN (SELECT $ROW_ID FROM $TABLE_FLOW " +
                    "WHERE $COLUMN_SESSION_ID = ? " +
                    "ORDER BY $ROW_ID DESC LIMIT ?)"

            val args = arrayOf(sessionId, sessionId, limit.toString())

            databaseWrapper.delete(TABLE_FLOW, whereClause, args)
        }.getOrElse {
            reportAndLog(it, "trim app flows")
            0
        }
    }

    /**
     * Deletes flows without an APM session that belong to another app launch or have already ended.
     */
    override fun dropDanglingFLowsExcludingAppLaunch(launchId: String): Int {
        return runCatching {
            // Flows with no session that are still active in the current launch are kept, so they
            // can later be moved into a session.
            databaseWrapper.delete(
                TABLE_FLOW,
                "$COLUMN_SESSION_ID IS NULL AND ($COLUMN_APP_LAUNCH_ID != ? OR $COLUMN_IS_ENDED == 1)",
                arrayOf(launchId)
            )
        }.getOrElse {
            reportAndLog(it, "drop dangling flows")
            0
        }
    }

    /**
     * Counts the flows attached to the session; a null or empty cursor gives 0.
     */
    override fun getCount(sessionId: String): Int {
        return runCatching {
            val query = "SELECT COUNT(*) FROM $TABLE_FLOW WHERE $COLUMN_SESSION_ID = ?"

            databaseWrapper.rawQuery(query, arrayOf(sessionId))?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getInt(0)
                } else {
                    0
                }
            } ?: 0
        }.getOrElse {
            reportAndLog(it, "get app flows count")
            0
        }
    }

    /**
     * Ends every unended flow with this name in this launch and stores the end time. A result of 0
     * means no active flow matched.
     */
    override fun end(name: String, timeMicro: Long, appLaunchId: String): Int {
        return runCatching {
            val values = ContentValues().apply {
                put(COLUMN_END_TIME, timeMicro)
                // The Boolean is stored as 1, which the `is_ended = 0` filters used throughout
                // this class rely on.
                put(COLUMN_IS_ENDED, true)
            }
            databaseWrapper.update(
                TABLE_FLOW,
                values,
                "$TABLE_FLOW.$COLUMN_NAME = ? AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0",
                arrayOf(name, appLaunchId)
            )
        }.getOrElse {
            reportAndLog(it, "end app flow with duration")
            0
        }
    }

    /**
     * Records a pending end reason on all active flows of the launch without ending them;
     * endActiveFlowsWithEndReason can later end the flows carrying that reason. The background
     * flag is written only when the override is non-null, so a null override leaves the stored
     * flag as it is.
     */
    override fun setActiveFlowsEndReason(
        reason: Int,
        isBackgroundFlagOverride: Boolean?,
        appLaunchId: String
    ): Int {
        return runCatching {
            val values = ContentValues().apply {
                put(COLUMN_END_REASON, reason)
                isBackgroundFlagOverride?.let { put(COLUMN_IS_BACKGROUND, it) }
            }
            databaseWrapper.update(
                TABLE_FLOW,
                values,
                "$TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0",
                arrayOf(appLaunchId)
            )
        }.getOrElse {
            reportAndLog(it, "set active app flows end reason")
            0
        }
    }

    /**
     * Selection args are strings, so the Boolean is turned into the "1"/"0" form that the column
     * holds.
     */
    private fun Boolean.toSqlString(): String {
        return if (this) "1" else "0"
    }

    /**
     * returns the number of rows affected
     */
    override fun setActiveFlowsBackgroundState(isBackground: Boolean, appLaunchId: String): Int {
        // The `!= ?` filter skips rows already in the requested state, so the returned count
        // covers only flows whose flag actually changed.
        return runCatching {
            databaseWrapper.update(
                TABLE_FLOW,
                ContentValues().apply { put(COLUMN_IS_BACKGROUND, isBackground) },
                "$COLUMN_IS_BACKGROUND != ? AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0",
                arrayOf(isBackground.toSqlString(), appLaunchId),
            )
        }.getOrElse {
            reportAndLog(it, "set active flows background state")
            0
        }
    }

    /**
     * returns the number of rows affected
     */
    override fun setActiveFlowsCoreSessionId(coreSessionId: String, appLaunchId: String): Int {
        // Only rows whose first core session id is still NULL are written, so the first value set
        // sticks and later calls leave those rows alone.
        return runCatching {
            databaseWrapper.update(
                TABLE_FLOW,
                ContentValues().apply { put(COLUMN_FIRST_CORE_SESSION_ID, coreSessionId) },
                "$COLUMN_FIRST_CORE_SESSION_ID IS NULL AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0",
                arrayOf(appLaunchId),
            )
        }.getOrElse {
            reportAndLog(it, "set active flows coreSessionId")
            0
        }
    }

    /**
     * Moves the active flows of the launch to the new APM session; ended flows stay with their
     * earlier session.
     */
    override fun migrateActiveFlows(newSession: String, appLaunchId: String): Int {
        return runCatching {
            databaseWrapper.update(
                TABLE_FLOW,
                ContentValues().apply { put(COLUMN_SESSION_ID, newSession) },
                "$TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0",
                arrayOf(appLaunchId)
            )
        }.getOrElse {
            reportAndLog(it, "migrate app flows")
            0
        }
    }

    override fun clear() {
        runCatching {
            // Runs the delete-all statement defined in ApmAppFlowEntry; a failure is only logged
            // and reported, since the method returns nothing.
            databaseWrapper.execSQL(ApmAppFlowEntry.DELETE_ALL)
        }.getOrElse {
            reportAndLog(it, "clear app flows")
        }
    }

    // Adds the first column of every row to the list and closes the cursor afterwards
    private fun queryAndFillUnreadySessionIds(unreadySessionIds: ArrayList<String>, query: String, whereArgs: Array<String>): Cursor? {
        return databaseWrapper.rawQuery(query, whereArgs)?.apply {
            use {
                // The do-while runs only after moveToFirst succeeds, so an empty result adds
                // nothing to the list.
                if (moveToFirst()) do
                    unreadySessionIds.add(getString(0))
                while (moveToNext())
            }
        }
    }

    /**
     * Selects the core session ids from the given list whose APM session has at least one active
     * flow in the launch and whose version matches. Placeholders are bound in order: the session
     * ids, then the launch id, then the version.
     */
    private fun filterUnreadySessionsQueryStatement(sessionIds: List<String>): String {
        return "SELECT DISTINCT $TABLE_SESSION.$COLUMN_CORE_SESSION_ID FROM $TABLE_SESSION " +
                "INNER JOIN $TABLE_FLOW " +
                "ON $TABLE_FLOW.$COLUMN_SESSION_ID = $TABLE_SESSION.$COLUMN_ID " +
                "WHERE $TABLE_SESSION.$COLUMN_CORE_SESSION_ID IN ${sessionIds.joinToArgs()} " +
                "AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? " +
                "AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0 " +
                "AND $TABLE_SESSION.$COLUMN_CORE_SESSION_VERSION = ? "
    }

    /**
     * The list is filled in place, so if the query fails partway through, the ids collected up to
     * that point are still returned. For example, given core ids [a, b] where only a's session has
     * an active flow in this launch, the result is [a].
     */
    override fun filterUnReadyCoreSessionIds(sessionIds: List<String>, launchId: String): List<String> {
        val unreadySessionIds: ArrayList<String> = arrayListOf()

        runCatching {
            val query = filterUnreadySessionsQueryStatement(sessionIds)
            // "V3" is bound as the value that core_session_version must equal.
            val whereArgs = (sessionIds + launchId + "V3").toTypedArray()

            queryAndFillUnreadySessionIds(unreadySessionIds, query, whereArgs)
        }.getOrElse {
            reportAndLog(it, "get unready core session ids")
        }

        return unreadySessionIds
    }

    /**
     * Works like end, but stores an end reason instead of an end time; both set is_ended and match
     * only active flows with this name in this launch.
     */
    override fun endWithReason(name: String, reason: Int, appLaunchId: String): Int {
        return runCatching {
            val values = ContentValues().apply {
                put(COLUMN_END_REASON, reason)
                put(COLUMN_IS_ENDED, true)
            }
            databaseWrapper.update(
                TABLE_FLOW,
                values,
                "$TABLE_FLOW.$COLUMN_NAME = ? AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0",
                arrayOf(name, appLaunchId)
            )
        }.getOrElse {
            reportAndLog(it, "end app flow with reason")
            0
        }
    }

    /**
     * Ends the active flows of the launch whose stored end reason equals endReason, as set earlier
     * by setActiveFlowsEndReason. The reason column itself is left unchanged.
     */
    override fun endActiveFlowsWithEndReason(appLaunchId: String, endReason: Int): Int {
        return runCatching {
            val values = ContentValues().apply {
                put(COLUMN_IS_ENDED, true)
            }

            // end_reason is compared against the reason bound as a string.
            val query = "$TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? " +
                    "AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0 " +
                    "AND $COLUMN_END_REASON = ?"

            databaseWrapper.update(
                TABLE_FLOW,
                values,
                query,
                arrayOf(appLaunchId, endReason.toString())
            )
        }.getOrElse {
            reportAndLog(it, "end abandoned active app flows")
            0
        }
    }

    /**
     * Works in two steps: it finds the newest active flow with this name, then inserts an
     * attribute row linked to it through flow_id. It returns -1 when no such flow exists or the
     * insert fails.
     */
    override fun addAttribute(name: String, key: String, value: String, appLaunchId: String): Long {
        return getMostRecentActiveAppFLowId(name, appLaunchId)?.let { flowId ->
            runCatching {
                val contentValues = attributeContentValuesMapper.map(
                    AppFlowAttributeInsertionCacheModel(flowId, key, value)
                )
                databaseWrapper.insert(TABLE_FLOW_ATTRIBUTES, null, contentValues)
            }.getOrElse {
                reportAndLog(it, "add app flow attribute")
                -1L
            }
        } ?: -1L
    }

    override fun removeAttribute(name: String, key: String, appLaunchId: String): Int {
        // The subquery picks the same flow as getMostRecentActiveAppFLowId: the highest-id active
        // flow with this name in this launch. Only that flow's attribute with the given key is
        // deleted.
        val whereClause = "$COLUMN_FLOW_ID IN " +
                "(SELECT $ROW_ID FROM $TABLE_FLOW " +
                "WHERE $TABLE_FLOW.$COLUMN_NAME = ? " +
                "AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? " +
                "AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0 " +
                "ORDER BY $ROW_ID DESC " +
                "LIMIT 1) " +
                "AND $COLUMN_KEY = ?"

        // Returns the number of attribute rows deleted, which is 0 when the flow or the key is
        // missing.
        return runCatching {
            databaseWrapper.delete(
                TABLE_FLOW_ATTRIBUTES,
                whereClause,
                arrayOf(name, appLaunchId, key)
            )
        }.getOrElse {
            reportAndLog(it, "remove app flow attribute")
            0
        }
    }

    override fun updateAttributeValue(name: String, key: String, newValue: String, appLaunchId: String): Int {
        // Targets the same newest active flow as removeAttribute and rewrites only the value of
        // the matching key; no row is created if the key is absent.
        val whereClause = "$COLUMN_FLOW_ID IN " +
                "(SELECT $ROW_ID FROM $TABLE_FLOW " +
                "WHERE $TABLE_FLOW.$COLUMN_NAME = ? " +
                "AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? " +
                "AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0 " +
                "ORDER BY $ROW_ID DESC " +
                "LIMIT 1) " +
                "AND $COLUMN_KEY = ?"

        return runCatching {
            databaseWrapper.update(
                TABLE_FLOW_ATTRIBUTES,
                ContentValues().apply { put(COLUMN_VALUE, newValue) },
                whereClause,
                arrayOf(name, appLaunchId, key)
            )
        }.getOrElse {
            reportAndLog(it, "update app flow attribute")
            0
        }
    }

    override fun getAttributeCount(name: String, appLaunchId: String): Int {
        // Counts the attributes of the newest active flow with this name. The count is 0 when no
        // such flow exists.
        val query = "SELECT COUNT(*) FROM $TABLE_FLOW_ATTRIBUTES " +
                "WHERE $COLUMN_FLOW_ID IN " +
                "(SELECT $ROW_ID FROM $TABLE_FLOW " +
                "WHERE $TABLE_FLOW.$COLUMN_NAME = ? " +
                "AND $TABLE_FLOW.$COLUMN_APP_LAUNCH_ID = ? " +
                "AND $TABLE_FLOW.$COLUMN_IS_ENDED = 0 " +
                "ORDER BY $ROW_ID DESC " +
                "LIMIT 1)"

        return runCatching {
            databaseWrapper.rawQuery(query, arrayOf(name, appLaunchId))?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getInt(0)
                } else {
                    0
                }
            } ?: 0
        }.getOrElse {
            reportAndLog(it, "getting attribute count")
            0
        }
    }

    /**
     * These names must match the table schema. The session table's session_id column is what a
     * flow's apm_session_id points to in the join built by filterUnreadySessionsQueryStatement.
     */
    companion object {
        private const val APM_DATABASE_ERROR = "APM app flow database error"

        private const val TABLE_FLOW = "apm_flow"
        private const val TABLE_FLOW_ATTRIBUTES = "apm_flow_attribute"
        private const val TABLE_SESSION = "apm_session_table"

        /**
         * This is the flow table's primary key, which the attribute table's flow_id column refers
         * to.
         */
        private const val ROW_ID = "id"
        private const val COLUMN_NAME = "name"
        private const val COLUMN_APP_LAUNCH_ID = "app_launch_id"
        private const val COLUMN_IS_ENDED = "is_ended"
        private const val COLUMN_END_TIME = "end_time_mu"
        private const val COLUMN_END_REASON = "end_reason"
        private const val COLUMN_IS_BACKGROUND = "is_background"
        private const val COLUMN_FIRST_CORE_SESSION_ID = "first_core_session_id"
        private const val COLUMN_SESSION_ID = "apm_session_id"

        private const val COLUMN_FLOW_ID = "flow_id"
        private const val COLUMN_KEY = "key"
        private const val COLUMN_VALUE = "value"

        private const val COLUMN_ID = "session_id"
        private const val COLUMN_CORE_SESSION_ID = "core_session_id"
        private const val COLUMN_CORE_SESSION_VERSION = "core_session_version"
    }
}
