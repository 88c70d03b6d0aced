/*
 * Stores a named repository and its file rows in the vault SQLite database. create inserts the
 * repository row, doesExist counts rows with the same name, and set copies every item of a
 * FolderItemSource into the file table inside one transaction, optionally clearing the
 * repository's old rows first. The injected name scopes every query and is written into each file
 * row. A validator passed to add filters the items in later set calls; delete hands the work to
 * DeleteFilesMetaFromVaultCacheTask.
 */
package com.minonia.mobilecomponents.android.clientsync

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Date

/**
 * The name is supplied per instance through Factory.create, while the other dependencies come from
 * injection.
 */
class RepositoryWriter @AssistedInject constructor(
    private val vaultDatabase: VaultDatabase,
    private val log: Log,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val vaultDatabaseHelper: VaultDatabaseHelper,
    @Assisted val name: String,
    private val deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask
) {
    /**
     * While null, set accepts every item.
     */
    private var folderItemValidating: FolderItemValidating? = null

    /**
     * Binds the positional parameters of the INSERT compiled in set. Parameters left unbound stay
     * NULL in SQLite, so most of the 31 columns are written as NULL.
     */
    private fun bindSqlStatement(
        sqlStatement: SQLiteStatement,
        folderItem: FolderItem
    ): SQLiteStatement {
        // The extension fills column 3 and also feeds the media type lookup below.
        val s = vaultDatabaseHelper.getExtension(folderItem.name)

        // set values for sqlStatement
        sqlStatement.bindString(1, "")
        sqlStatement.bindString(2, folderItem.name)
        sqlStatement.bindString(3, s)
        sqlStatement.bindLong(4, FILE_TYPE_VALUE)
        // Index 5, contentToken, is skipped, so it is stored as NULL.
        sqlStatement.bindLong(6, folderItem.size)
        sqlStatement.bindString(7, name)

        // Duration is bound only when the attribute exists and has a non-null value.
        getAttributeValue(folderItem.attributes, ATTRIBUTE_DURATION)?.also {
            sqlStatement.bindString(
                18,
                it
            )
        } // Index 18

        // Mime type and media type are bound together, so without a mime type both columns stay
        // NULL.
        getAttributeValue(folderItem.attributes, ATTRIBUTE_MIME_TYPE)?.also {
            sqlStatement.bindString(8, it)
            sqlStatement.bindLong(9, vaultDatabaseHelper.getMediaType(it, s).toLong())
        } // Index 8

        sqlStatement.bindLong(
            10,
            getTimelineDate(folderItem.dateCreated)
        ) // Index 10
        // versionCreated comes from dateTaken, not dateCreated, and uses its own fallback.
        sqlStatement.bindLong(19, getVersionCreated(folderItem.dateTaken))
        // database version
        sqlStatement.bindLong(
            22,
            30
        )
        // localFilePath is set only when the item has a uri.
        folderItem.uri?.also { sqlStatement.bindString(30, it.path) }

        return sqlStatement
    }

    /**
     * Removes every file row of this repository. It runs inside set's transaction, so a later
     * failure also rolls back this delete.
     */
    private fun deleteRepositoryRows(database: SQLiteDatabase) {
        log.d(TAG, "deleteRepositoryRows()")
        database.delete(
            "file",
            "repository =?",
            arrayOf(name)
        )
    }

    /**
     * The first attribute whose name matches wins, and later duplicates are ignored. A null value
     * returns null, which leaves the column unbound.
     */
    private fun getAttributeValue(attributes: List<Attribute>, key: String): String? {
        for (attribute in attributes) {
            if (key == attribute.name) {
                return attribute.value?.toString()
            }
        }
        return null
    }

    /**
     * Treats both null and epoch zero as unknown, so Date(0) yields
     * clientSyncConfigurable.timelineDateUnknown.
     */
    private fun getTimelineDate(dateCreated: Date?): Long = if (dateCreated != null && dateCreated.time != 0L) {
        dateCreated.time
    } else {
        clientSyncConfigurable.timelineDateUnknown
    }

    /**
     * Uses the same null-or-zero rule as getTimelineDate, but falls back to
     * VERSION_CREATED_DATE_FOR_LOCAL_FILE.
     */
    private fun getVersionCreated(dateTaken: Date?): Long = if (dateTaken != null && dateTaken.time != 0L) {
        dateTaken.time
    } else {
        VERSION_CREATED_DATE_FOR_LOCAL_FILE
    }

    /**
     * A second call replaces the first validator rather than combining with it.
     */
    fun add(folderItemValidating: FolderItemValidating) {
        this.folderItemValidating = folderItemValidating
    }

    /**
     * create.
     *
     * completion call back param: Boolean = true success false otherwise
     *                              Throwable = exception if failure
     */
    fun create(completion: (Boolean, Throwable?) -> Unit) {
        log.d(TAG, "create()")
        vaultDatabase.writableDatabase.also { database ->
            if (database != null) {
                val values = ContentValuesBuilder()
                    .with("name", name)
                    .with("isProtected", "true")
                    .build()
                try {
                    // With CONFLICT_REPLACE, creating an existing name replaces that row instead
                    // of failing. insertWithOnConflict returns -1 on failure.
                    if (-1L != database.insertWithOnConflict(
                            "repository",
                            null,
                            values,
                            SQLiteDatabase.CONFLICT_REPLACE
                        )
                    ) {
                        completion(true, null)
                    } else {
                        log.e(TAG, "database insert failed")
                        completion(false, null)
                    }
                } catch (e: Exception) {
                    log.e(TAG, "failure in create()", e)
                    completion(false, e)
                }
            } else {
                log.e(TAG, "null database in create()")
                completion(false, null)
            }
        }
    }

    /**
     * doesExist method to check whether the repository with specified name is present.
     */
    fun doesExist(): Boolean {
        log.d(TAG, "doesExist()")
        // A null readable database makes the method return false. The use block closes the cursor.
        vaultDatabase.readableDatabase?.run {
            rawQuery(
                "SELECT COUNT (*) FROM repository WHERE " +
                    "name = ?",
                arrayOf(name)
            )
        }?.use { cursor ->
            if (cursor.moveToFirst() && cursor.count > 0) {
                // COUNT(*) returns one row, so any positive count means the repository exists.
                return cursor.getInt(0) > 0
            }
        }
        return false
    }

    fun delete(folderItems: List<FolderItem>, completion: (Boolean, Throwable?) -> Unit) {
        log.d(TAG, "delete()")
        // The task itself calls completion.
        deleteFilesMetaFromVaultCacheTask.deleteFilesMeta(folderItems, name, completion)
    }

    /**
     * set to input folder items into a repository.
     *
     * completion call back param: Boolean = true success false otherwise
     *                              Throwable = exception if failure
     */
    fun set(folderItemSource: FolderItemSource, update: Boolean, completion: (Boolean, Throwable?) -> Unit) {
        log.d(TAG, "set()")
        vaultDatabase.writableDatabase.also { database ->
            if (database != null) {
                // The optional delete and all inserts are committed together. Ending the
                // transaction without setTransactionSuccessful rolls them all back.
                database.beginTransaction()
                try {
                    if (update) {
                        deleteRepositoryRows(database)
                    }

                    val count = folderItemSource.count

                    // When count is 0, set only does the optional delete and still reports
                    // success.
                    for (i in 0 until count) {
                        val item = folderItemSource.folderItem(i)
                        // The `!= false` check lets items through when there is no validator or
                        // when isValid returns true. Only an explicit false skips an item.
                        if (folderItemValidating?.isValid(item) != false) {
                            // A failed insert is logged and skipped while the transaction goes on,
                            // so completion(true) can follow even when some items were not
                            // written.
                            try {
                                // A new statement is compiled for each item.
                                val sqlStatement = database.compileStatement(
                                    "INSERT INTO file (parentPath,name,extension,file,contentToken,size,repository,mimeType,mediaType,timelineDate,width,height,artist,album,title,track,genre,duration,versionCreated,checksum,favorite,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,localFilePath,nodeId) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"
                                )
                                bindSqlStatement(sqlStatement, item)
                                sqlStatement.executeInsert()
                            } catch (e: Exception) {
                                log.e(
                                    TAG,
                                    "Error inserting folderItem name = ${item.name} " +
                                        " size = ${item.size} uri = ${item.uri}",
                                    e
                                )
                            }
                        }
                    }
                    // The commit itself happens in endTransaction in finally, after completion has
                    // already been called.
                    database.setTransactionSuccessful()
                    completion(true, null)
                } catch (e: Exception) {
                    log.e(TAG, "Error in inserting folderItem", e)
                    completion(false, e)
                } finally {
                    // Always runs. It commits if the transaction was marked successful and rolls
                    // back otherwise.
                    database.endTransaction()
                }
            } else {
                log.e(TAG, "null database in set()")
                completion(false, null)
            }
        }
    }

    companion object {
        const val VERSION_CREATED_DATE_FOR_LOCAL_FILE: Long = 4999104000000
        private const val FILE_TYPE_VALUE = 1L
        private const val ATTRIBUTE_DURATION = "duration"
        private const val ATTRIBUTE_MIME_TYPE = "mimeType"
        private const val TAG = "RepositoryWriter"
    }

    /**
     * Lets callers create writers by name while dependency injection supplies the other
     * constructor arguments.
     */
    @AssistedFactory
    interface Factory {
        fun create(name: String): RepositoryWriter
    }
}
