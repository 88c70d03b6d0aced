package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import androidx.annotation.VisibleForTesting
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.provider.SyncVersion
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs the update statements on the repository and file tables.
 */
@Singleton
class SyncRepositoryUpdates @Inject constructor(
    private val log: Log,
) {
    internal val updateFileSQLiteStatement = SQLiteStatementProvider(null)
    internal val updatePrintFolderSQLiteStatement = SQLiteStatementProvider(null)
    internal val updateScreenshotsSQLiteStatement = SQLiteStatementProvider(null)
    internal val updateScanPathAlbumsSQLiteStatement = SQLiteStatementProvider(null)
    internal val updateRepositoryClientAttributesSQLiteStatement = SQLiteStatementProvider(null)

    /**
     * Gets ContentValuesBuilder.
     *
     * @return ContentValuesBuilder.
     */
    @VisibleForTesting
    fun createContentValuesBuilder() = ContentValuesBuilder()

    /**
     * Get the cached update client attributes sql statement or create a new one.
     *
     * @param database SQLiteDatabase to create binary SQLiteStatement on.
     */
    internal fun getUpdateClientAttributesSQLiteStatement(database: SQLiteDatabase): SQLiteStatement {
        // Same lazy caching as the insert statements: compiled once on the database first passed
        // in, reused until removeCachedSQLStatements clears it.
        with(updateRepositoryClientAttributesSQLiteStatement) {
            if (sQLiteStatement == null) {
                sQLiteStatement = database.compileStatement(UPDATE_CLIENT_ATTRIBUTES_SQL)
            }
            return sQLiteStatement as SQLiteStatement
        }
    }

    /**
     * Update the file state.
     *
     * @param database SQLiteDatabase to create binary SQLiteStatement on.
     * @param fileId   File is of to be update.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun processStoreAttribute(database: SQLiteDatabase, fileId: Long, systemAttributes: ContentValues?) {
        // A null or empty systemAttributes leaves nothing to set, which SQLiteDatabase.update
        // rejects.
        database.update("file", systemAttributes, "_id=?", arrayOf(fileId.toString()))
    }

    /**
     * Update repository version using SQLDatabase.update.
     */
    internal fun registerRepositoryVersion(
        database: SQLiteDatabase,
        repositoryId: Long?,
        wasFullSync: Boolean,
        refreshUsage: Boolean,
        repositoryEtag: String,
        usage: Long,
    ): Int {
        val builder = createContentValuesBuilder().with("version", repositoryEtag)
        // -1 means no usage value, so usage is written only when a refresh is asked for and a real
        // value is present.
        if (refreshUsage && -1L != usage) {
            builder.with("usage", usage)
        }
        // Only a full sync marks the repository as past the node id migration; other syncs leave
        // syncVersion unchanged.
        if (wasFullSync) {
            builder.with("syncVersion", SyncVersion.NodeIdMigrationPerformed.value)
        }
        val values = builder.build()
        log.i(LOG_TAG, "Update version repository with repositoryId $repositoryId")
        // The id is put into the where clause as text, so a null repositoryId gives "_id=null",
        // which matches no row and returns 0.
        return database.update("repository", values, "_id=$repositoryId", null)
    }

    /**
     * Drops all cached statements so they are compiled again on next use.
     */
    fun removeCachedSQLStatements() {
        log.i(LOG_TAG, "removeCachedSQLStatements")
        updateFileSQLiteStatement.sQLiteStatement = null
        updatePrintFolderSQLiteStatement.sQLiteStatement = null
        updateScreenshotsSQLiteStatement.sQLiteStatement = null
        updateScanPathAlbumsSQLiteStatement.sQLiteStatement = null
        updateRepositoryClientAttributesSQLiteStatement.sQLiteStatement = null
    }

    /**
     * Save the firstPageEtag to the Database.
     *
     * @param database      SQLiteDatabase to update.
     * @param repositoryId  Repository id.
     * @param firstPageETag String to hold the etag value.
     */
    internal fun saveFirstPageETagForRepository(database: SQLiteDatabase, repositoryId: Long, firstPageETag: String?): Int {
        // A null etag is stored as NULL, which clears any saved first page etag.
        val values = createContentValuesBuilder().with("firstPageETag", firstPageETag).build()
        log.i(LOG_TAG, "Update saveFirstPageETagForRepository in repository with repositoryId $repositoryId")
        return database.update("repository", values, "_id=$repositoryId", null)
    }

    companion object {
        private const val LOG_TAG = "SyncRepositoryUpdates"

        /**
         * Binds in order: repositoryId, attributeName, content, then the _id of the row to update
         * at index 4.
         */
        const val UPDATE_CLIENT_ATTRIBUTES_SQL =
            "UPDATE repository_client_attributes set repositoryId= ? " +
                ",attributeName= ? " +
                ",content= ? " +
                "WHERE _id = ?"
    }
}
