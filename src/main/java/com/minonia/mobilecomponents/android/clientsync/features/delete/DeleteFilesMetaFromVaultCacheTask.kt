/*
 * Removes file metadata, and optionally whole repository records, from one of three vault SQLite
 * databases chosen by repository name. Item deletes start at deleteFilesMeta, which runs
 * processDelete on the IO context inside a non-exclusive transaction and reports to a completion
 * callback on the main context. For each item path, the matching file ids (the item and everything
 * below it) are collected, then rows pointing at them are removed from four dependent tables
 * before the file rows themselves, in batches handed out by the batcher. deleteLocalRepository
 * instead clears every file of a repository and then its attribute and repository rows, outside
 * any transaction. deletedCount accumulates across calls and is reset only after a successful
 * deleteFilesMeta.
 */
package com.minonia.mobilecomponents.android.clientsync.features.delete

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteFilesMetaFromVaultCacheTask @Inject internal constructor(
    private val log: Log,
    private val contextPool: CoroutineContextProvider,
    private val vaultDatabase: VaultDatabase?,
    private val privateVaultDatabse: PrivateVaultDatabase?,
    private val secureVaultDataBase: SecureVaultDataBase?,
    private val maxArgsSqliteBatcher: MaxArgsSqliteBatcher,
    private val converter: Converter
) {

    /**
     * If the injected database is null, get() returns null and getDatabaseToBeUpdated reports no
     * database.
     */
    private val weakReferenceVaultDatabase: WeakReference<VaultDatabase?> = WeakReference(vaultDatabase)
    private val weakReferencePrivateVaultDatabase: WeakReference<PrivateVaultDatabase?> = WeakReference(privateVaultDatabse)
    private val weakReferenceSecureRepoVaultDatabase: WeakReference<SecureVaultDataBase?> = WeakReference(secureVaultDataBase)

    /**
     * Counts only rows removed from the file and repository tables; rows removed from dependent
     * tables are not added.
     */
    var deletedCount: Long = 0

    /**
     * Walks every file id of the repository and deletes its dependent rows before deleting the
     * file rows, so no dependent row is left pointing at a removed file.
     */
    private fun deleteFiles(repositoryName: String?, database: SQLiteDatabase) {
        val columns = arrayOf("_id")
        database.query("file", columns,
            "repository=?", arrayOf(repositoryName), null, null, null).use { cursor ->
            if (0 < cursor.count) {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    database.delete("screenshots", "file_Id='" + id + "'", null)
                    database.delete("print_folder", "file_id='" + id + "'", null)
                    database.delete("scan_path_albums", "file_Id='" + id + "'", null)
                    database.delete("clientgenerated", "file_Id='" + id + "'", null)
                }
            }
        }
        val fileCount = database.delete("file", "repository=?", arrayOf(repositoryName))
        updateDeleteCount(fileCount.toLong())
    }

    /**
     * A null repositoryId becomes the text "null" in the query and "_id=null" in the delete, which
     * matches no rows, so nothing is removed.
     */
    private fun deleteRepositoryInfo(repositoryId: Long?, database: SQLiteDatabase) {
        val columns = arrayOf("_id")
        database.query("repository_client_attributes", columns, "repositoryId=?",
            arrayOf(repositoryId.toString()), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                // Attribute rows are deleted one id at a time, each id taken from the query above.
                database.delete("repository_client_attributes", "_id='" + id + "'", null)
            }
        }
        val repositoryCount = database.delete("repository", "_id=" + repositoryId, null)
        updateDeleteCount(repositoryCount.toLong())
    }

    internal fun processDelete(database: SQLiteDatabase, repositoryName: String, path: String) {
        log.d(TAG, "processDelete: %s", path)
        val decodedPath = converter.decodeUrlWithEscapeCharacters(path)
        log.d(TAG, "processDelete, after decode: %s", decodedPath)

        val idsToBeDeleted: HashSet<String> = HashSet()
        var incomingParent = "/"
        val name: String

        // Split the path into its parent folder and the item name
        if (decodedPath.startsWith("/")) {
            val expectedParent = decodedPath.substring(0, decodedPath.lastIndexOf('/'))
            if (expectedParent.isNotEmpty()) {
                incomingParent = expectedParent
            }
            name = decodedPath.substring(decodedPath.lastIndexOf('/') + 1)
        } else {
            name = decodedPath
        }

        // Argument order must match the placeholders in DELETE_SELECTION.
        val selectionArgs = arrayOf(repositoryName, incomingParent, name, decodedPath, "$decodedPath/*")
        log.d(TAG, "Get ids to DELETE from file table where %s (%s, %s)", "file", repositoryName,
            selectionArgs.contentToString())

        retrieveIdsForDeletes(database, idsToBeDeleted, "file", DELETE_SELECTION, selectionArgs)
        // When nothing matched, no delete statement is run at all.
        if (idsToBeDeleted.isNotEmpty()) {
            deleteFromTable(database, idsToBeDeleted, "print_folder", "file_id")
            deleteFromTable(database, idsToBeDeleted, "screenshots", "file_Id")
            deleteFromTable(database, idsToBeDeleted, "scan_path_albums", "file_Id")
            deleteFromTable(database, idsToBeDeleted, "clientgenerated", "file_Id")
            // The file table goes last, after its dependents, and only its count feeds
            // deletedCount.
            updateDeleteCount(deleteFromTable(database, idsToBeDeleted, "file", "_id").toLong())
        }
    }

    /**
     * For each batch the batcher passes in, builds one placeholder per id; a batch of three ids
     * gives "file_id in ( ?, ?, ? )". Returns the total across all batches, and the log line shows
     * that running total, not the per-batch count.
     */
    private fun deleteFromTable(
        database: SQLiteDatabase,
        sqlList: MutableSet<String>,
        table: String,
        column: String
    ): Int {
        log.d(TAG, "deleteFromTable %s: process count %d", table, sqlList.size)
        var count = 0
        maxArgsSqliteBatcher.processInBatches(sqlList.toTypedArray()) { sqlBatch ->
            val inClause = sqlBatch.joinToString(", ") { "?" }
            val selection = "$column in ( $inClause )"
            val selectionArgs = sqlBatch
            count += database.delete(table, selection, selectionArgs)
            log.d(TAG, "%d recs deleted from %s table", count, table)
        }
        return count
    }

    /**
     * Uses the database it is given, so when called from processDelete all items share one
     * transaction and roll back together.
     */
    fun deleteItems(folderItems: List<FolderItem>, repositoryName: String, database: SQLiteDatabase) {
        for (folderItem in folderItems) {
            processDelete(database, repositoryName, folderItem.name)
        }
    }

    private fun retrieveIdsForDeletes(
        database: SQLiteDatabase,
        idsToBeDeleted: MutableSet<String>,
        table: String,
        exp: String,
        expArgs: Array<String>
    ) {
        val columns = arrayOf("_id")
        database.query(table, columns, exp, expArgs, null, null, null).use { cursor ->
            log.d(TAG, "retrieveIdsForDeletes: count of ids = %d", cursor.getCount())
            while (cursor.moveToNext()) {
                // Column 0 is _id, the only column requested.
                val idToBeDeleted = cursor.getInt(0)
                val id = idToBeDeleted.toString()
                idsToBeDeleted.add(id)
            }
        }
    }

    /**
     * Throws when no database is available. Files are removed before repository info, and with no
     * transaction a failure part way leaves earlier deletes in place.
     */
    @Throws(ClientSyncException::class)
    fun deleteLocalRepository(repositoryName: String?, repositoryId: Long?) {
        log.d(TAG, "deleteLocalRepository: %s", repositoryName)

        val database = getDatabaseToBeUpdated(repositoryName) ?: throw ClientSyncException("Unable to get database")
        val writableDatabase = database.writableDatabase
        deleteFiles(repositoryName, writableDatabase)
        deleteRepositoryInfo(repositoryId, writableDatabase)
    }

    /**
     * Success carries nothing; Error carries the failure value.
     */
    sealed class Result<out B> {
        object Success: Result<Nothing>()
        class Error<out B>(val value: B): Result<B>()
    }

    /**
     * Launched in GlobalScope, so the work is not cancelled with the caller.
     */
    fun deleteFilesMeta(folderItems: List<FolderItem>, repositoryName: String, completion: (Boolean, Throwable?) -> Unit) {
        // Deletes on the IO context and reports the result through completion on the main context.
        GlobalScope.launch(context = contextPool.io,
            block = {
                val result = processDelete(folderItems, repositoryName)
                withContext(contextPool.main) {
                    when (result) {
                        is Result.Success -> {
                            completion(true, null)
                            // Reset happens after completion runs, so the callback can still read
                            // the count for this call.
                            deletedCount = 0L
                        }
                        is Result.Error -> {
                            // On error deletedCount keeps what was counted before the failure.
                            completion(false, result.value)
                        }
                    }
                }
            })
    }

    /**
     * Only SQLiteException becomes a Result.Error; any other exception propagates after finally
     * runs.
     */
    fun processDelete(folderItems: List<FolderItem>, repositoryName: String): Result<ClientSyncException> {
        val database: SQLiteOpenHelper = getDatabaseToBeUpdated(repositoryName) ?: return Result.Error(ClientSyncException(
            "Unable to get database"
        ))
        val writableDatabase = database.writableDatabase

        return try {
            with (writableDatabase) {
                beginTransactionNonExclusive()

                deleteItems(folderItems, repositoryName, this)
                // Without this call, endTransaction rolls back every delete made for these items.
                setTransactionSuccessful()
                Result.Success
            }
        } catch (e: SQLiteException) {
            Result.Error(ClientSyncException(-1, e.message ?: ""))
        } finally {
            // Guards against calling endTransaction when beginTransactionNonExclusive itself
            // failed.
            if (writableDatabase.inTransaction()) {
                writableDatabase.endTransaction()
            }
        }
    }

    private fun updateDeleteCount(delCount: Long) {
        deletedCount += delCount
    }

    /**
     * Any name other than the two fixed ones, including null, selects the general vault database.
     */
    fun getDatabaseToBeUpdated(repositoryName: String?): SQLiteOpenHelper? {
        return when {
            "PRIVATE_REPO" == repositoryName -> weakReferencePrivateVaultDatabase.get()
            "SECURE_REPO" == repositoryName -> weakReferenceSecureRepoVaultDatabase.get()
            else -> weakReferenceVaultDatabase.get()
        }
    }

    companion object {
        private val TAG = DeleteFilesMetaFromVaultCacheTask::class.java.name
        /**
         * GLOB is case-sensitive and its "*" also spans "/", so one pattern covers descendants at
         * every depth.
         */
        private const val DELETE_SELECTION =
            "repository=? AND ((parentPath=? AND name=?)OR (parentPath=?)OR (parentPath GLOB ?))"
    }
}
