/*
 * Runs queries against the sync SQLite database passed into each call and turns rows into
 * repository models, file ids, node ids and client attribute records. Repository rows are read
 * with one shared column projection and handed, one cursor position at a time, to
 * LocalRepositoryCacheMapper. File rows are found by the repository, parent path and name triple
 * built from a command path. Lookups that match no row return null, an empty list, -1 or a
 * placeholder record instead of throwing. Each cursor is closed through use before the method
 * returns.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.database.sqlite.SQLiteDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.mapper.LocalRepositoryCacheMapper
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepositoryAttributes
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Command
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class is responsible for reading sync related info from the attached SQLite repository.
 *
 * @param localRepositoryCacheMapper for mapping results to the LocalRepository model
 */
@Singleton
class SyncRepositoriesReader @Inject constructor(
    private val log: Log,
    private val localRepositoryCacheMapper: LocalRepositoryCacheMapper
) {
    /**
     * Passed as the limit argument, which SQLiteDatabase.query takes as a String, so at most one
     * row is fetched.
     */
    private val limitOfOne = "1"

    companion object {
        private const val LOG_TAG = "SyncRepositoriesReader"
    }

    /**
     * The three placeholders are bound in the order repository, parentPath, name, which is the
     * order getUniqueKeysForFile returns its keys in.
     */
    private val filesSelectionQuery: String
        get() {
            return "repository = ? AND parentPath = ? AND name = ?"
        }

    /**
     * A getter, so every access builds a fresh array; all three repository queries use it, so the
     * mapper sees the same columns each time.
     */
    private val localRepositoryProjection: Array<String>
        get() = arrayOf(
            "_id",
            "name",
            "version",
            "usage",
            "syncVersion",
            "firstPageETag"
        )

    /**
     * Returns the nodeId of the file row with the earliest versionCreated in the repository, with
     * ties broken by descending nodeId, or null when no row qualifies.
     */
    fun getLastNodeId(database: SQLiteDatabase, repositoryName: String): String? {
        // NULLIF turns an empty string into NULL, so IS NOT NULL drops rows whose value is either
        // NULL or empty.
        val selection =
            "repository=? AND NULLIF(versionCreated, '') IS NOT NULL AND NULLIF(nodeId, '') IS NOT NULL"
        val selectionArgs = arrayOf(repositoryName)
        val orderBy = "versionCreated ASC, nodeId DESC"

        val cursor =
            database.query(
                "file", arrayOf("nodeId"),
                selection, selectionArgs, null, null, orderBy, limitOfOne
            )

        // The early return inside use still closes the cursor.
        cursor.use {
            if (it.moveToFirst()) {
                return it.getString(0)
            }
        }
        return null
    }

    /**
     * There is no selection, so every repository row is mapped; an empty table or a null cursor
     * gives an empty list.
     */
    fun getLocalRepositories(database: SQLiteDatabase): List<LocalRepository> {
        val localRepositoryList = ArrayList<LocalRepository>()
        val cursor = database.query(
            "repository", localRepositoryProjection,
            null, null, null, null, null
        )
        cursor?.use {
            while (it.moveToNext()) {
                val localRepository = localRepositoryCacheMapper.mapFromCursor(it)
                localRepositoryList.add(localRepository)
            }
        }
        return localRepositoryList
    }

    /**
     * If several rows share the name, only the first one is mapped; null when none match.
     */
    fun getLocalRepository(database: SQLiteDatabase, repositoryName: String): LocalRepository? {
        val cursor = database.query(
            "repository", localRepositoryProjection,
            "name=?",
            arrayOf(repositoryName), null, null, null
        )
        cursor?.use {
            return if (it.moveToFirst())
                localRepositoryCacheMapper.mapFromCursor(it)
            else null
        }
        return null
    }

    /**
     * Only rows whose isProtected equals the bound text true match this selection.
     */
    internal fun getProtectedLocalRepositories(database: SQLiteDatabase): List<LocalRepository> {
        val localRepositoryList = ArrayList<LocalRepository>()
        val cursor = database.query(
            "repository", localRepositoryProjection,
            "isProtected=?", arrayOf("true"), null, null, null
        )
        cursor?.use {
            while (it.moveToNext()) {
                val localRepository = localRepositoryCacheMapper.mapFromCursor(it)
                localRepositoryList.add(localRepository)
            }
        }
        return localRepositoryList
    }

    /**
     * Splits the command path at its last slash into parent path and name: /docs/a.txt gives /docs
     * and a.txt, and /a.txt gives an empty parent that becomes /.
     */
    internal fun getUniqueKeysForFile(command: Command, repositoryName: String): Array<String> {
        // A null path throws here, and the path must contain a slash, because otherwise
        // lastIndexOf returns -1 and substring(0, -1) throws.
        val path = command.path!!
        var filePath = path.substring(0, path.lastIndexOf('/'))
        filePath = if (filePath.isEmpty()) "/" else filePath
        val fileName = path.substring(path.lastIndexOf('/') + 1)
        return arrayOf(repositoryName, filePath, fileName)
    }

    /**
     * StoreFile is passed where a Command is expected, so its own path locates the row; the id is
     * written back into the object and is -1 when no row matches.
     */
    internal fun retrieveFileId(storeFile: StoreFile, repositoryName: String, database: SQLiteDatabase) {
        storeFile.fileId = retrieveFileIdWithCommand(storeFile, repositoryName, database)
    }

    internal fun retrieveFileIdWithCommand(command: Command, repositoryName: String, database: SQLiteDatabase): Long {
        val fId = retrieveIdForProjection(
            database, "_id", filesSelectionQuery,
            getUniqueKeysForFile(command, repositoryName), "file"
        )
        log.d(LOG_TAG, "fileId for rec is %d", fId)
        return fId
    }

    /**
     * Reads the first column of the first row as a Long, and returns -1 when the query gives no
     * rows or a null cursor; with several matches only the first is used.
     */
    internal fun retrieveIdForProjection(
        database: SQLiteDatabase, projectionName: String,
        selection: String, selectionArguments: Array<String>, tableName: String
    ): Long {
        val cursor = database.query(
            tableName, arrayOf(projectionName), selection,
            selectionArguments, null, null, null
        )
        var id = -1L
        cursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                id = it.getLong(0)
            }
        }
        return id
    }

    /**
     * Always returns a record: it starts with id -1 and a null value, and both are filled only
     * when a matching repository_client_attributes row exists.
     */
    fun retrieveRepositoryClientAttributes(
        database: SQLiteDatabase,
        repositoryId: Long,
        attributeNameToFetch: String
    ): LocalRepositoryAttributes {
        val projection = arrayOf(
            "_id",
            "content"
        )
        // The order matches the placeholders, repositoryId first and then attributeName.
        val selectionArgs = arrayOf(repositoryId.toString(), attributeNameToFetch)
        log.d(LOG_TAG, "retrieveClientAttributes repositoryId %d", repositoryId)
        val rCA = LocalRepositoryAttributes(-1L, repositoryId, attributeNameToFetch, null)

        val c = database.query(
            "repository_client_attributes", projection,
            "repositoryId = ? AND attributeName = ?", selectionArgs, null, null, null
        )
        c?.use { cursor ->
            if (cursor.count > 0 && cursor.moveToFirst()) {
                rCA.id = cursor.getLong(0)
                rCA.value = cursor.getString(1)
            }
        }
        // Logs -1 as the id when no row was found.
        log.d(LOG_TAG, "retrieved clientAttribute record id is %d for repositoryId %d", rCA.id, repositoryId)
        return rCA
    }
}
