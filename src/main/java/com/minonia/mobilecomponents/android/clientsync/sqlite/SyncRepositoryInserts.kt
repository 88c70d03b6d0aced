package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import androidx.annotation.VisibleForTesting
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so all callers share the cached statements and any bindings left on them.
 */
@Singleton
class SyncRepositoryInserts @Inject constructor(
    private val log: Log,
) {

    /**
     * Each provider caches one compiled statement and starts empty; the getters below compile it
     * on first use.
     */
    private val insertPrintFolderSQLiteStatement = SQLiteStatementProvider(null)
    private val insertFileSQLiteStatement = SQLiteStatementProvider(null)
    private val insertScreenshotsSQLiteStatement = SQLiteStatementProvider(null)
    private val insertClientGeneratedSQLiteStatement = SQLiteStatementProvider(null)
    private val insertScanPathAlbumsSQLiteStatement = SQLiteStatementProvider(null)
    private val insertRepositoryClientAttributesSQLiteStatement = SQLiteStatementProvider(null)

    /**
     * Gets ContentValuesBuilder.
     *
     * @return ContentValuesBuilder.
     */
    @VisibleForTesting
    internal fun createContentValuesBuilder() = ContentValuesBuilder()

    /**
     * Get the cached insert client attributes sql statement or create a new one.
     *
     * @param database SQLiteDatabase to create binary SQLiteStatement on.
     */
    internal fun getInsertClientAttributesSQLiteStatement(database: SQLiteDatabase): SQLiteStatement =
        with(insertRepositoryClientAttributesSQLiteStatement) {
            // The statement is compiled against the first database passed in and reused on later
            // calls, even if a different database is passed, until removeCachedSQLStatements
            // clears it.
            if (sQLiteStatement == null) {
                sQLiteStatement = database.compileStatement(INSERT_CLIENT_ATTRIBUTES_SQL)
            }
            return@with getSQLiteStatementFromSQLiteStatementProvider(this)
        }

    /**
     * Get the cached insert or replace client generated sql statement or create a new one.
     *
     * @param database SQLiteDatabase to create binary SQLiteStatement on.
     */
    internal fun getInsertOrReplaceClientGeneratedSQLiteStatement(database: SQLiteDatabase): SQLiteStatement =
        with(insertClientGeneratedSQLiteStatement) {
            if (sQLiteStatement == null) {
                sQLiteStatement = database.compileStatement(INSERT_OR_REPLACE_CLIENT_GENERATED_ALBUMS_SQL)
            }
            return@with getSQLiteStatementFromSQLiteStatementProvider(this)
        }

    /**
     * Get the cached insert or replace file sql statement or create a new one.
     *
     * @param database SQLiteDatabase to create binary SQLiteStatement on.
     */
    fun getInsertOrReplaceFileSQLiteStatement(database: SQLiteDatabase): SQLiteStatement =
        with(insertFileSQLiteStatement) {
            if (sQLiteStatement == null) {
                sQLiteStatement = database.compileStatement(INSERT_OR_REPLACE_FILE_SQL)
            }
            return@with getSQLiteStatementFromSQLiteStatementProvider(this)
        }

    /**
     * Get the cached insert or replace print folder sql statement or create a new one.
     *
     * @param database SQLiteDatabase to create binary SQLiteStatement on.
     */
    internal fun getInsertOrReplacePrintFolderSQLiteStatement(database: SQLiteDatabase): SQLiteStatement =
        with(insertPrintFolderSQLiteStatement) {
            if (sQLiteStatement == null) {
                sQLiteStatement = database.compileStatement(INSERT_OR_REPLACE_PRINT_FOLDER_SQL)
            }
            return@with getSQLiteStatementFromSQLiteStatementProvider(this)
        }

    /**
     * Get the cached insert or replace scan path albums sql statement or create a new one.
     *
     * @param database SQLiteDatabase to create binary SQLiteStatement on.
     */
    internal fun getInsertOrReplaceScanPathAlbumsSQLiteStatement(database: SQLiteDatabase): SQLiteStatement =
        with(insertScanPathAlbumsSQLiteStatement) {
            if (sQLiteStatement == null) {
                sQLiteStatement = database.compileStatement(INSERT_OR_REPLACE_SCAN_PATH_ALBUMS_SQL)
            }
            return@with getSQLiteStatementFromSQLiteStatementProvider(this)
        }

    /**
     * Get the cached insert or replace screenshot sql statement or create a new one.
     *
     * @param database SQLiteDatabase to create binary SQLiteStatement on.
     */
    internal fun getInsertOrReplaceScreenshotsSQLiteStatement(database: SQLiteDatabase): SQLiteStatement =
        with(insertScreenshotsSQLiteStatement) {
            if (sQLiteStatement == null) {
                sQLiteStatement = database.compileStatement(INSERT_OR_REPLACE_SCREENSHOTS_SQL)
            }
            return@with getSQLiteStatementFromSQLiteStatementProvider(this)
        }

    /**
     * Returns the statement held by the provider, which must already be compiled.
     *
     * @param sQLiteStatementProvider provider holding the compiled statement.
     */
    internal fun getSQLiteStatementFromSQLiteStatementProvider(sQLiteStatementProvider: SQLiteStatementProvider): SQLiteStatement =
        sQLiteStatementProvider.sQLiteStatement as SQLiteStatement

    /**
     * Drops all cached statements so they are compiled again on next use.
     */
    fun removeCachedSQLStatements() {
        // Clearing only drops the references here; the statements are not closed, so callers must
        // stop using any they still hold.
        log.i(LOG_TAG, "removeCachedSQLStatements")
        insertPrintFolderSQLiteStatement.sQLiteStatement = null
        insertFileSQLiteStatement.sQLiteStatement = null
        insertScreenshotsSQLiteStatement.sQLiteStatement = null
        insertClientGeneratedSQLiteStatement.sQLiteStatement = null
        insertScanPathAlbumsSQLiteStatement.sQLiteStatement = null
        insertRepositoryClientAttributesSQLiteStatement.sQLiteStatement = null
    }

    /**
     * Updates repo name with SQLDatabase.CONFLICT_REPLACE strategy.
     *
     * @param repositoryName Repository name..
     * @return ID of the inserted or updated row.
     */
    @VisibleForTesting
    internal fun updateRepoName(database: SQLiteDatabase, repositoryName: String): Long =
        database.insertWithOnConflict(
            "repository",
            null,
            createContentValuesBuilder().with("name", repositoryName).build(),
            android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE,
        )

    /**
     * Placeholder order in these strings is the bind-index order callers rely on.
     */
    companion object {
        private const val LOG_TAG = "SyncRepositoryInserts"

        // Plain INSERT with 31 columns and 31 placeholders; the column list and the placeholder
        // count must change together.
        const val INSERT_FILE_SQL =
            "INSERT INTO file (parentPath,name,extension,file,contentToken,size,repository,mimeType,mediaType,timelineDate,width,height,artist,album,title,track,genre,duration,versionCreated,checksum,favorite,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,localFilePath,nodeId) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"

        // The _id column is filled by a subquery on repository, parentPath and name, so the
        // statement binds 34 values: 31 columns, then those three keys. A matching row is replaced
        // under its existing _id; with no match the subquery yields NULL and SQLite assigns a new
        // _id.
        const val INSERT_OR_REPLACE_FILE_SQL =
            "INSERT OR REPLACE INTO file (parentPath,name,extension,file,contentToken,size,repository,mimeType,mediaType,timelineDate,width,height,artist,album,title,track,genre,duration,versionCreated,checksum,favorite,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,localFilePath,nodeId,_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,   (SELECT _id FROM file       WHERE repository = ? AND parentPath = ? AND name = ?   ));"

        const val INSERT_OR_REPLACE_CLIENT_GENERATED_ALBUMS_SQL =
            "INSERT OR REPLACE INTO clientgenerated(file_Id,client_generated) VALUES (?,?)"

        const val INSERT_OR_REPLACE_SCAN_PATH_ALBUMS_SQL =
            "INSERT OR REPLACE INTO scan_path_albums(file_Id,source_path) VALUES (?,?)"

        const val INSERT_OR_REPLACE_SCREENSHOTS_SQL =
            "INSERT OR REPLACE INTO screenshots(file_Id,state) VALUES (?,?)"

        // The _id subquery looks up the row for the same file_id, so the statement binds file_id
        // twice: at index 1 and again at index 3. A repeat insert for one file replaces its row
        // under the same _id.
        const val INSERT_OR_REPLACE_PRINT_FOLDER_SQL =
            "INSERT OR REPLACE INTO print_folder(file_id,print_folder_date,_id) VALUES (?,?,   (SELECT _id FROM print_folder       WHERE file_id = ?   ))"

        // Plain INSERT, so a row that breaks a constraint on this table fails instead of replacing
        // the existing one.
        const val INSERT_CLIENT_ATTRIBUTES_SQL =
            "INSERT INTO repository_client_attributes(repositoryId,attributeName,content) VALUES (?, ?, ?);"
    }
}
