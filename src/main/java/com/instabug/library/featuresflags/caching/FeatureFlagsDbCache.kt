/*
 * Keeps feature flags as key/value rows in the features_flags table through a nullable database
 * manager; when it is null, writes do nothing and reads return an empty list. Insert reads back
 * the stored flags, deletes rows whose keys match incoming flags, then writes every incoming flag
 * with one parameterised multi-row INSERT. Reads are capped by the configured store limit scaled
 * by a percentage. Trimming deletes every row beyond the newest count ids. Failures in insert,
 * trim and read are logged rather than thrown.
 */
package com.instabug.library.featuresflags.caching

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator
import com.instabug.library.featuresflags.model.IBGFeatureFlag
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg
import com.instabug.library.util.extenstions.logResultFailure
import kotlin.math.roundToInt
import kotlin.text.trimIndent

internal class FeatureFlagsDbCache(
    private val dbManager: IBGDbManager?
) : FeatureFlagsCache {

    companion object {
        private const val TAG = "IBG-Core"
    }

    override fun insert(vararg ibgFeatureFlags: IBGFeatureFlag) {
        val dbManager = dbManager ?: return
        runCatching {
            ibgFeatureFlags.apply {

                //Delete If Exist
                val dbFeaturesFlagsList = getFeatureFlags(1.0F)
                // Only the rows returned by the store-limited read are compared, since
                // getFeatureFlags caps its result even at 1.0.
                if (dbFeaturesFlagsList.isNotEmpty()) {
                    // Keeps the incoming flags whose key already exists among the stored rows, so
                    // those rows are replaced rather than duplicated.
                    val filteredFeaturesFlagsKeys = this.asSequence()
                        .toSet()
                        .filter { dbList -> dbFeaturesFlagsList.any { ff -> ff.key == dbList.key } }

                    if (filteredFeaturesFlagsKeys.isNotEmpty()) {
                        // deleteByKeys removes duplicate keys itself, so repeated keys here cost
                        // no extra deletes.
                        deleteByKeys(filteredFeaturesFlagsKeys.map { it.key })
                    }
                }

                //Insert
                val rawQuery = buildInsertQuery(this)
                // Arguments alternate key then value to match the placeholder pairs, e.g. two
                // flags give [k1, v1, k2, v2].
                val arrayOfArg = flattenFlags(this)
                dbManager.execSQL(rawQuery, arrayOfArg)
            }
        }.logResultFailure(
            logPrefix = "Inserting features flags to DataBase failed. ",
            tag = TAG
        )
    }

    override fun deleteByKeys(
        featureFlagKeys: List<String>
    ) {
        // One delete call is made per distinct key.
        featureFlagKeys.toSet().forEach { key ->
            val selectionArgs = buildList {
                add(
                    IBGWhereArg(key, false)
                )
            }

            dbManager?.delete("features_flags", "features_flags_key = ?", selectionArgs)
        }
    }

    /**
     * A null where clause removes every row in the table.
     */
    override fun deleteAll() {
        dbManager?.delete(
            "features_flags",
            null,
            null
        )
    }

    override fun trimToLimit(
        count: Int
    ): Int {
        var removedItemsCount = 0

        runCatching {
            // The subquery orders ids from newest down. The first argument binds LIMIT as -1,
            // which SQLite reads as no upper bound. The second binds OFFSET as count. With ids 1
            // to 5 and count 3, ids 2 and 1 are deleted.
            removedItemsCount = dbManager?.delete(
                "features_flags",
                "features_flags_id IN (${
                    "SELECT features_flags_id \n" +
                            "FROM features_flags\n" +
                            "ORDER BY features_flags_id DESC LIMIT ? OFFSET ?"
                })",
                buildList {
                    add(
                        IBGWhereArg(
                            "-1",
                            true
                        )
                    )
                    add(
                        IBGWhereArg(
                            count.toString(),
                            true
                        )
                    )
                }
            ) ?: 0
        }.logResultFailure(
            logPrefix = "Delete features flags from DataBase when reached limit failed",
            tag = TAG
        )

        // Stays 0 when the manager is null or the delete fails.
        return removedItemsCount
    }

    override fun getFeatureFlags(
        trimPercentageToReturn: Float
    ): List<IBGFeatureFlag> {
        val dbFeaturesFlags = mutableListOf<IBGFeatureFlag>()
        var cursor: IBGCursor? = null

        // For example, a store limit of 100 with 0.5 gives 50, passed to the query as its row
        // limit.
        val maxFeaturesFlagsRecordsToReturn = (
            FeaturesFlagServiceLocator
                .getFeaturesFlagsConfigsProvider()
                .getStoreLimit() * trimPercentageToReturn
        ).roundToInt()

        try {
            cursor = dbManager?.query(
                "features_flags",
                null,
                null,
                null,
                null,
                null,
                null,
                maxFeaturesFlagsRecordsToReturn.toString()
            )

            if (cursor != null) {
                // Because of the break at the end, the outer loop runs at most once; it only
                // checks that the cursor has a first row.
                while (cursor.moveToFirst()) {
                    do {
                        dbFeaturesFlags.add(
                            IBGFeatureFlag(
                                key = cursor.getString(
                                    cursor.getColumnIndexOrThrow("features_flags_key")
                                ),

                                value = cursor.getString(
                                    cursor.getColumnIndexOrThrow("features_flags_value")
                                )
                            )
                        )
                    } while (cursor.moveToNext())

                    break
                }
            }
        } catch (e: Exception) {
            // Rows read before the exception stay in the returned list.
            IBGDiagnostics.reportNonFatalAndLog(
                e,
                "Error while getting Features flags from DB:  ${e.message}",
                TAG
            )
        } finally {
            // The cursor is closed on success and on failure alike.
            cursor?.close()
        }

        return dbFeaturesFlags
    }

    private fun flattenFlags(
        flags: Array<out IBGFeatureFlag>
    ) = buildList {
        for (flag in flags) {
            add(flag.key)
            add(flag.value)
        }
    }.toTypedArray()

    /**
     * Writes one "(?, ?)" pair per flag, joined by commas, e.g. two flags give "Values (?, ?), (?,
     * ?)".
     */
    private fun buildInsertQuery(
        flags: Array<out IBGFeatureFlag>
    ) = """
        INSERT INTO features_flags
        (features_flags_key,features_flags_value)
        Values ${
        flags.joinToString(
            ", ", "", "",
            transform = { "(?, ?)" }
        )
    }
        """.trimIndent()
}
