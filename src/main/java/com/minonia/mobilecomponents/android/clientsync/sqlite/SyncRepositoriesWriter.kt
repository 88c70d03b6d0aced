/*
 * Writes batches of sync commands into a local SQLite vault cache and keeps the Android SyncResult
 * counters in step. processCommands runs, inside one transaction from the bulk executor, the
 * deletes, then the folder stores, then the file stores, then the attribute updates. Folders are
 * written as file rows flagged as directories, and each file store first makes sure its parent
 * folder rows exist, using a bounded cache of folder-name hash codes to skip folders already
 * written. A file store binds path parts, system and client attributes and a location JSON into a
 * prepared insert-or-replace statement, then writes side rows for print folder, screenshot,
 * scan-path album and client-generated album. The folder cache and the running command count live
 * on the instance, so their values carry over between processCommands calls.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.content.ContentValues
import android.content.SyncResult
import android.content.SyncStats
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.RecoverRepositoryUsageHelper
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepositoryAttributes
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteTransaction
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Delete
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreAttribute
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute
import com.minonia.mockable.org.json.JSONObjectFactory
import java.text.ParseException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds prepared-statement sources (SyncRepositoryInserts and SyncRepositoryUpdates), the reader
 * used for lookups, and the SyncResult whose stats every insert, update and delete counter here
 * writes into.
 */
class SyncRepositoriesWriter(
    private val log: Log,
    private val deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask,
    private val stringToDateConverter: StringToDateConverter,
    private val vaultDatabaseHelper: VaultDatabaseHelper,
    private val sqliteBulkTransactionExecutorFactory: SqliteBulkTransactionExecutor.Factory,
    private val syncRepositoriesReader: SyncRepositoriesReader,
    clientSyncConfigurable: ClientSyncConfigurable,
    private val jsonObjectFactory: JSONObjectFactory,
    private val syncResult: SyncResult,
    private val syncRepositoryInserts: SyncRepositoryInserts,
    private val syncRepositoryUpdates: SyncRepositoryUpdates,
    private val recoverRepositoryUsageHelper: RecoverRepositoryUsageHelper?,
    private val isPrintFolderEnabled: Boolean
) {
    /**
     * Read once at construction and used wherever a timeline date is missing, unparsable or not
     * positive.
     */
    private val timelineDateUnknown = clientSyncConfigurable.timelineDateUnknown
    /**
     * Grows by the total number of delete, file, folder and attribute commands of every
     * processCommands call and is never reset here.
     */
    var processCommandListSize: Int = 0
    /**
     * Stores hash codes of "repository/parentPath" names, not the names themselves, so two
     * different folders with equal hash codes count as one and the second is skipped. Iteration
     * order is insertion order, which the eviction step relies on.
     */
    private val uniqueFolders = LinkedHashSet<Int>()

    companion object {
        private const val LOG_TAG = "SyncRepositoriesWriter"
        // Upper bound on the number of hash codes kept in uniqueFolders before the oldest is
        // evicted.
        const val UNIQUE_FOLDER_CACHE_LIMIT = 1000
    }

    /**
     * Returns true only when the folder was not already cached. After a successful add that takes
     * the set to 1001 entries, the first-inserted entry is removed, so the set holds at most 1000
     * and the oldest folder may be written again later.
     */
    private fun addFolderToUniqueSet(repositoryName: String, parentPath: String): Boolean {
        val uniqueFolderName = getUniqueFolderName(repositoryName, parentPath)
        val addedToSet = uniqueFolders.add(uniqueFolderName.hashCode())
        log.d(LOG_TAG, "Item added to unique set $uniqueFolderName, added=$addedToSet")
        if (addedToSet) {
            // if added to set go check if we exceeded limit and remove the top most item
            if (uniqueFolders.size > UNIQUE_FOLDER_CACHE_LIMIT) {
                // first() on a LinkedHashSet is the earliest still-present insertion.
                val topItem = uniqueFolders.first()
                val isRemoved = uniqueFolders.remove(topItem)
                log.d(LOG_TAG, "Is item removed=$isRemoved, hashCode=$topItem")
            }
        }
        return addedToSet
    }

    /**
     * Column 26 receives the JSON built from the geo-location and locality/region/country
     * attributes, or "{}" when none of them has a value.
     */
    private fun bindReverseGeoCode(
        insertFileSQLiteStatement: SQLiteStatement,
        systemAttributes: Map<String, String?>
    ) {
        val reverseGeoCoder =
            jsonifyAddress(
                systemAttributes,
                "Real-Network-Geo-Location",
                "Location-Country",
                "Location-Locality",
                "Location-Region"
            )
        insertFileSQLiteStatement.bindString(26, reverseGeoCoder)
    }

    /**
     * Builds one ClientSyncFolderItem per delete, turning each "+" in the path into a space, so
     * "a+b/c+d.jpg" becomes "a b/c d.jpg".
     */
    private fun covertToFolderItem(deleteList: List<Delete>) =
        ArrayList<FolderItem>(deleteList.size).apply {
            for (delete in deleteList) {
                val r = delete.path.replace("+", " ")
                add(ClientSyncFolderItem(r))
            }
        }

    private fun getSystemAttributes(systemAttributes: Pair<String, String>): ContentValues? {
        val values = ContentValues()
        when (systemAttributes.first) {
            "Height" -> {
                values.put("height", systemAttributes.second.toLong())
                return values
            }
            "Geo-Latitude" -> {
                values.put(
                    "latitude",
                    systemAttributes.second.toDouble()
                )
                return values
            }
            "Duration" -> {
                values.put("duration", systemAttributes.second)
                return values
            }
            "Timeline-Date" -> {
                // Goes through getTimeLineDate, so an unparsable or non-positive date becomes
                // timelineDateUnknown instead of failing.
                values.put("timelineDate", getTimeLineDate(systemAttributes.second))
                return values
            }
            "Real-Network-Image-Quality" -> {
                values.put("imageInfo", systemAttributes.second)
                return values
            }
            "Album" -> {
                values.put("album", systemAttributes.second)
                return values
            }
            "Genre" -> {
                values.put("genre", systemAttributes.second)
                return values
            }
            "Title" -> {
                values.put("title", systemAttributes.second)
                return values
            }
            "Track" -> {
                values.put("track", systemAttributes.second)
                return values
            }
            "Width" -> {
                values.put("width", systemAttributes.second.toLong())
                return values
            }
            "Orientation" -> {
                values.put(
                    "orientation",
                    systemAttributes.second.toLong()
                )
                return values
            }
            "Geo-Longitude" -> {
                values.put(
                    "longitude",
                    systemAttributes.second.toDouble()
                )
                return values
            }
            "Favorite" -> {
                // toBoolean is true only for "true" in any letter case, so "True" gives 1 and
                // "yes" gives 0.
                values.put(
                    "favorite",
                    if (systemAttributes.second.toBoolean()) 1L else 0L
                )
                return values
            }
            "Mime-Type" -> {
                values.put("mimeType", systemAttributes.second)
                return values
            }
            "Artist" -> {
                values.put("artist", systemAttributes.second)
                return values
            }
        }
        return null
    }

    /**
     * A parse failure and a result of zero or less both fall back to timelineDateUnknown.
     */
    private fun getTimeLineDate(timelineString: String) = try {
        stringToDateConverter.stringDateToDateMillis(timelineString).takeIf { it > 0 }
            ?: timelineDateUnknown
    } catch (e: ParseException) {
        timelineDateUnknown
    }

    /**
     * Uses the same name-to-hash rule as addFolderToUniqueSet, so a lookup matches an earlier add
     * for the same repository and path.
     */
    private fun ifUniqueFoldersContains(repositoryName: String, parentPath: String) =
        uniqueFolders.contains(getUniqueFolderName(repositoryName, parentPath).hashCode())

    /**
     * Removes the deleted paths from the cache through the delete task, then adds that task's
     * deletedCount to numDeletes.
     */
    private fun processDeletes(
        database: SQLiteDatabase,
        deletes: List<Delete>,
        repositoryName: String
    ) {
        log.d(LOG_TAG, "processDeletes: %d", deletes.size)
        deleteFilesMetaFromVaultCacheTask.deleteItems(
            covertToFolderItem(deletes),
            repositoryName,
            database
        )
        // deletedCount is read from the task after deleteItems returns, so it reflects the count
        // the task reports for this call.
        if (deleteFilesMetaFromVaultCacheTask.deletedCount > 0) {
            getSyncStats().apply {
                numDeletes += deleteFilesMetaFromVaultCacheTask.deletedCount
            }
        }
    }

    /**
     * Binds 1 only when the attribute is present and reads as "true"; a missing key or any other
     * text binds 0.
     */
    fun bindBoolean(
        insertFileSQLiteStatement: SQLiteStatement,
        attributes: Map<String, String?>,
        key: String,
        index: Int
    ) {
        val itemValue = attributes[key]?.toBoolean() == true
        insertFileSQLiteStatement.bindLong(
            index,
            if (itemValue) 1 else 0
        )
    }

    /**
     * A missing value binds 0.0 rather than leaving the column NULL; a non-numeric value throws
     * NumberFormatException.
     */
    fun bindDouble(
        insertFileSQLiteStatement: SQLiteStatement,
        attributes: Map<String, String?>,
        key: String,
        index: Int
    ) {
        val latitude = attributes[key]
        insertFileSQLiteStatement.bindDouble(index, latitude?.toDouble() ?: 0.0)
    }

    /**
     * When the key is absent nothing is bound, so after clearBindings the column stays NULL.
     */
    fun bindInteger(
        insertFileSQLiteStatement: SQLiteStatement,
        attributes: Map<String, String?>,
        key: String,
        index: Int
    ) {
        val value = attributes[key]
        value?.let {
            insertFileSQLiteStatement.bindLong(index, it.toLong())
        }
    }

    /**
     * Same behaviour as bindInteger: absent key leaves the column NULL and a non-numeric value
     * throws.
     */
    internal fun bindLong(
        insertFileSQLiteStatement: SQLiteStatement,
        systemAttributes: Map<String, String?>,
        key: String,
        index: Int
    ) {
        systemAttributes[key]?.let {
            insertFileSQLiteStatement.bindLong(
                index,
                it.toLong()
            )
        }
    }

    /**
     * Only when Mime-Type is present are columns 8 (the MIME string) and 9 (the media type the
     * helper derives from MIME type and extension) bound; otherwise both stay NULL.
     */
    internal fun bindMimeType(
        insertFileSQLiteStatement: SQLiteStatement,
        extension: String,
        systemAttributes: Map<String, String?>
    ) {
        systemAttributes["Mime-Type"]?.let {
            insertFileSQLiteStatement.bindString(8, it)
            val mediaType = vaultDatabaseHelper.getMediaType(
                it,
                extension
            )
            insertFileSQLiteStatement.bindLong(9, mediaType.toLong())
        }
    }

    /**
     * Absent or null values leave the column unbound, so it is stored as NULL.
     */
    fun bindString(
        insertFileSQLiteStatement: SQLiteStatement,
        attributes: Map<String, String?>,
        key: String,
        index: Int
    ) {
        attributes[key]?.let {
            insertFileSQLiteStatement.bindString(
                index,
                it
            )
        }
    }

    /**
     * Column 10 is always bound: the parsed timeline date, or timelineDateUnknown when the
     * attribute is missing or cannot be used.
     */
    internal fun bindTimeLineDate(
        insertFileSQLiteStatement: SQLiteStatement,
        attributes: Map<String, String?>
    ) {
        val timelineDate = attributes["Timeline-Date"]
        val dateInMillis = if (timelineDate != null) {
            getTimeLineDate(timelineDate)
        } else {
            timelineDateUnknown
        }
        insertFileSQLiteStatement.bindLong(10, dateInMillis)
    }

    /**
     * Counterpart to incrementInserts; takes one off numInserts.
     */
    internal fun decrementInserts() {

        syncResult.stats.numInserts -= 1
    }

    /**
     * Returns the number of print_folder rows removed for this file id.
     */
    internal fun deleteFromPrintFolder(db: SQLiteDatabase, fileId: Long) =
        db.delete(
            "print_folder",
            "file_id = ?",
            arrayOf(fileId.toString())
        )

    /**
     * Repositories whose names appear in the reader's protected list are left alone. A
     * ClientSyncException from the delete task is logged and not rethrown.
     */
    fun deleteLocalRepository(database: SQLiteDatabase, localRepository: LocalRepository?) {
        log.d(
            LOG_TAG,
            "deleteLocalRepository: %s",
            localRepository?.name
        )
        val names = syncRepositoriesReader.getProtectedLocalRepositories(database)
            .map { it.name }
        // With a null localRepository the lookup is for a null name.
        if (names.contains(localRepository?.name)) {
            log.d(
                LOG_TAG,
                "Repository: %s is protected",
                localRepository?.name
            )
        } else {
            try {
                deleteFilesMetaFromVaultCacheTask.deleteLocalRepository(
                    localRepository?.name,
                    localRepository?.id
                )
            } catch (e: ClientSyncException) {
                log.e(LOG_TAG, "deleteLocalRepositoryException : ", e)
            }
        }
    }

    /**
     * A new StoreFile per folder so fields set for one folder never reach the next.
     */
    internal fun getStoreFile(): StoreFile = StoreFile()

    fun getSyncStats(): SyncStats {
        return syncResult.stats
    }

    internal fun getSyncStatsDeletes(): Long {
        return getSyncStats().numDeletes
    }

    internal fun getSyncStatsInserts(): Long {
        return getSyncStats().numInserts
    }

    internal fun getSyncStatsUpdates(): Long {
        return getSyncStats().numUpdates
    }

    /**
     * Joins repository and path with exactly one slash: ("Photos", "/a/b") and ("Photos", "a/b")
     * both give "Photos/a/b".
     */
    fun getUniqueFolderName(repositoryName: String, parentPath: String): String =
        if (parentPath.startsWith("/")) {
            "$repositoryName$parentPath"
        } else {
            "$repositoryName/$parentPath"
        }

    internal fun incrementInserts() {
        syncResult.stats.numInserts += 1
    }

    internal fun incrementUpdates() {
        syncResult.stats.numUpdates += 1
    }

    /**
     * Returns "{}" when the map is empty or when all four looked-up values are null or empty.
     * Otherwise returns a JSON object with keys geo_location, country, city and state. If a
     * JSONException occurs it is logged and null is returned.
     */
    internal fun jsonifyAddress(
        systemAttributes: Map<String, String?>,
        systemAttributeKeyGeoLocationKey: String,
        systemAttributeKeyLocationCountryKey: String,
        systemAttributeKeyLocationLocalityKey: String,
        systemAttributeKeyLocationRegionKey: String
    ): String? {
        var jsonObject: JSONObject?
        try {
            return if (systemAttributes.isEmpty()) {
                "{}"
            } else {
                val geo_location = systemAttributes[systemAttributeKeyGeoLocationKey]
                val country = systemAttributes[systemAttributeKeyLocationCountryKey]
                val city = systemAttributes[systemAttributeKeyLocationLocalityKey]
                val state = systemAttributes[systemAttributeKeyLocationRegionKey]
                if (!geo_location.isNullOrEmpty() || !country.isNullOrEmpty() || !city.isNullOrEmpty() || !state.isNullOrEmpty()) {
                    jsonObject = jsonObjectFactory.create()
                    // With org.json, putting a null value removes the key, so only attributes that
                    // have a value appear; empty strings are kept as "".
                    jsonObject.put("geo_location", geo_location)
                    jsonObject.put("country", country)
                    jsonObject.put("city", city)
                    jsonObject.put("state", state)
                    jsonObject.toString()
                } else {
                    "{}"
                }
            }
        } catch (e: JSONException) {
            log.e(
                LOG_TAG,
                "Json Exception while creating json",
                e
            )
        }
        return null
    }

    /**
     * Turns a null argument into NumberFormatException so callers need to catch only that one
     * exception for both null and non-numeric input.
     */
    internal fun parseLong(string: String?): Long {
        if (string == null) {
            throw NumberFormatException()
        }
        return string.toLong()
    }

    internal fun processCommands(database: SQLiteDatabase, commands: Commands, repositoryName: String) {
        log.d(
            LOG_TAG,
            "processCommands(deletes: %d, files: %d, folders: %d)",
            commands.deleteList.size,
            commands.storeFileList.size,
            commands.storeFolderList.size,
            commands.storeAttributesList.size
        )
        // The running total is updated before the transaction runs, so it also counts commands of
        // a batch whose transaction later fails.
        processCommandListSize += with(commands) {
            deleteList.size +
                storeFileList.size +
                storeFolderList.size +
                storeAttributesList.size
        }
        // Snapshots of the stats taken before the transaction; they are used only to log how much
        // this batch changed.
        val deletedCount = getSyncStatsDeletes()
        val totalCounts =
            getSyncStatsInserts() + getSyncStatsDeletes() + getSyncStatsUpdates()
        log.d(
            LOG_TAG,
            "before processCommands, totalCounts: %d, deletedCount: %d",
            totalCounts,
            deletedCount
        )
        log.d(
            LOG_TAG,
            "processCommands: %s",
            repositoryName
        )
        val sqliteBulkTransactionExecutor = sqliteBulkTransactionExecutorFactory.create(database)
        sqliteBulkTransactionExecutor.executeTransaction(
            object : SqliteTransaction {
                override fun run(database: SQLiteDatabase) {
                    // Order inside the transaction matters: deletes come first, so a path that is
                    // both deleted and stored in the same batch ends up stored. Folders come
                    // before files, so most parent folders are already cached when files arrive.
                    processDeletes(database, commands.deleteList, repositoryName)
                    processStoreFolders(database, commands.storeFolderList, repositoryName)
                    processStoreFiles(database, commands.storeFileList, repositoryName)
                    processStoreAttributes(database, commands.storeAttributesList, repositoryName)

                    // Example: with inserts 10, deletes 2, updates 3 before (total 15) and 14, 4,
                    // 3 after, this logs 6 changed and 2 deleted.
                    val partiallyCount = getSyncStatsInserts() + getSyncStatsDeletes() +
                        getSyncStatsUpdates() - totalCounts
                    val partiallyDeletedCount = getSyncStatsDeletes() - deletedCount
                    log.d(
                        LOG_TAG,
                        "processCommands, partiallyCount: %d, partiallyDeletedCount: %d",
                        partiallyCount,
                        partiallyDeletedCount
                    )
                }
            }
        )
    }

    /**
     * Each attribute command is resolved to a file id first. Commands whose file cannot be found
     * (id 0 or less) are skipped, and the rest are passed on as a single-column update built by
     * getSystemAttributes.
     */
    internal fun processStoreAttributes(
        database: SQLiteDatabase,
        storeAttributes: List<StoreAttribute>,
        repositoryName: String
    ) {
        log.d(LOG_TAG, "processStoreAttributes: %d", storeAttributes.size)
        for (i in storeAttributes.indices) {
            val fileId = syncRepositoriesReader.retrieveFileIdWithCommand(
                storeAttributes[i],
                repositoryName,
                database
            )
            if (fileId <= 0) {
                continue
            }
            syncRepositoryUpdates.processStoreAttribute(
                database,
                fileId,
                getSystemAttributes(
                    storeAttributes[i].systemAttribute
                )
            )
        }
    }

    /**
     * Paths without any "/" are ignored. For "/a/b/c.jpg" the parent "/a/b" is written first if
     * not cached; that folder's own store writes "/a" in the same way, and "/a" has an empty
     * parent, so the chain stops there. This gives a top-down creation of missing ancestors before
     * the file row itself.
     */
    internal fun processStoreFile(
        database: SQLiteDatabase,
        storeFile: StoreFile,
        isDirectory: Boolean,
        repositoryName: String
    ) {
        // The path must be set; a null path throws NullPointerException here.
        val filePath = storeFile.path!!
        if (!filePath.contains("/")) {
            return
        }
        val parentPath = filePath.substring(0, filePath.lastIndexOf('/'))
        // An empty parent ("/c.jpg" gives "") and the root "/" are not written as folders.
        if (parentPath.isNotEmpty() && "/" != parentPath) {
            if (!ifUniqueFoldersContains(repositoryName, parentPath)) {
                val storeFolder = StoreFolder()
                storeFolder.path = parentPath
                processStoreFolder(database, storeFolder, repositoryName)
            }
        }
        val fileId = storeFile(database, storeFile, isDirectory, repositoryName)
        // Only directories that were actually written are cached, so a failed folder insert will
        // be tried again by the next child.
        if (isDirectory && fileId > -1) {
            addFolderToUniqueSet(repositoryName, filePath)
        }
        // executeInsert returns -1 on failure, in which case no insert is counted and no side
        // tables are touched. Each written row adds 1 to numInserts, including implicitly created
        // parent folders.
        if (-1L != fileId) {
            updateSyncResultStatsInserts()
            // When print folders are disabled the print_folder table is neither written nor
            // cleared for this file.
            if (isPrintFolderEnabled) {
                storePrintFolder(database, storeFile, fileId)
            }
            storeScreenshots(database, storeFile, fileId)
            storeScanPathAlbums(database, storeFile, fileId)
            storeClientGeneratedAlbums(database, storeFile, fileId)
        }
    }

    /**
     * Every entry is stored as a regular file (isDirectory false).
     */
    internal fun processStoreFiles(
        database: SQLiteDatabase,
        storeFiles: List<StoreFile>,
        repositoryName: String
    ) {
        log.d(LOG_TAG, "processStoreFiles: %d", storeFiles.size)
        val storeFileIterator = storeFiles.iterator()
        while (storeFileIterator.hasNext()) {
            val storeFile = storeFileIterator.next()
            processStoreFile(database, storeFile, false, repositoryName)
        }
    }

    /**
     * The root "/" is skipped. Other folders become a StoreFile with a fixed size of 1024 and the
     * folder's node id, attributes and creation string, then go through the same path as files
     * with isDirectory true.
     */
    internal fun processStoreFolder(
        database: SQLiteDatabase,
        storeFolder: StoreFolder,
        repositoryName: String
    ) {
        if ("/" != storeFolder.path) {
            val storeFile = getStoreFile()
            storeFile.path = storeFolder.path
            storeFile.size = 1024L
            storeFile.nodeId = storeFolder.nodeId
            storeFile.systemAttributes = storeFolder.systemAttributes
            storeFile.clientAttributes = storeFolder.clientAttributes
            storeFile.versionCreatedString = storeFolder.versionCreatedString
            processStoreFile(database, storeFile, true, repositoryName)
        }
    }

    internal fun processStoreFolders(
        database: SQLiteDatabase,
        storeFolders: List<StoreFolder>,
        repositoryName: String
    ) {
        log.d(LOG_TAG, "processStoreFolders: %d", storeFolders.size)
        for (i in storeFolders.indices) {
            processStoreFolder(
                database,
                storeFolders[i],
                repositoryName
            )
        }
    }

    /**
     * Usage is -1 unless refreshUsage is set, a name is given and the helper is present and
     * returns a value. numUpdates is increased only when exactly one row was changed.
     */
    fun registerRepositoryVersion(
        database: SQLiteDatabase,
        repositoryId: Long?,
        wasFullSync: Boolean,
        refreshUsage: Boolean,
        repositoryETag: String,
        repositoryNameIfUsageTrue: String?
    ) {
        val usageLocalRepository = if (refreshUsage && repositoryNameIfUsageTrue != null) {
            recoverRepositoryUsageHelper?.getRepositoryUsage(repositoryNameIfUsageTrue) ?: -1L
        } else -1L

        val registerRepositoryVersionCount = syncRepositoryUpdates.registerRepositoryVersion(
            database,
            repositoryId,
            wasFullSync,
            refreshUsage,
            repositoryETag,
            usageLocalRepository
        )
        if (1 == registerRepositoryVersionCount) {
            incrementUpdates()
        }
    }

    /**
     * Only logs the number of updated rows; the stats are not changed.
     */
    fun saveFirstPageETagForRepository(
        database: SQLiteDatabase,
        repositoryId: Long,
        firstPageETag: String?
    ) {
        val updatedCount =
            syncRepositoryUpdates.saveFirstPageETagForRepository(database, repositoryId, firstPageETag)
        log.d(
            LOG_TAG,
            "saveFirstPageETagForRepository finished with $updatedCount updates"
        )
    }

    /**
     * Only a present Client-Generated system attribute leads to a row, holding the file id and
     * that attribute's value.
     */
    internal fun storeClientGeneratedAlbums(
        database: SQLiteDatabase,
        storeFile: StoreFile,
        insertedId: Long
    ) {
        val systemAttrMap = storeFile.storeSysAttrMap
        systemAttrMap?.let {
            it["Client-Generated"]?.let {
                val insertVaultClientGeneratedAlbumSQLiteStatement =
                    syncRepositoryInserts.getInsertOrReplaceClientGeneratedSQLiteStatement(database)
                insertVaultClientGeneratedAlbumSQLiteStatement.apply {
                    clearBindings()
                    val value: String = systemAttrMap["Client-Generated"]!!
                    bindLong(1, insertedId)
                    bindString(
                        2,
                        value
                    )
                    executeInsert()
                }
            }
        }
    }

    /**
     * Binds the insert-or-replace statement for one file or folder and returns the row id, or -1
     * on failure; the id is also written back to storeFile.fileId. Bindings are cleared first, so
     * every column not bound below is stored as NULL.
     */
    fun storeFile(
        database: SQLiteDatabase,
        storeFile: StoreFile,
        isDirectory: Boolean,
        repositoryName: String
    ): Long {
        val insertFileSQLiteStatement = syncRepositoryInserts.getInsertOrReplaceFileSQLiteStatement(
            database
        )
        insertFileSQLiteStatement.clearBindings()
        val filePath = storeFile.path!!
        // For "/c.jpg" the substring is "", which becomes "/", so root files get "/" as parent.
        val parentPath = filePath.substring(0, filePath.lastIndexOf('/')).ifEmpty { "/" }
        val filename = filePath.substring(filePath.lastIndexOf('/') + 1)
        // Extension is lowercased with Locale.ROOT so the result does not depend on the device
        // language.
        val fileExtension = (vaultDatabaseHelper.getExtension(filename)).lowercase(Locale.ROOT)
        insertFileSQLiteStatement.bindString(1, parentPath)
        insertFileSQLiteStatement.bindString(2, filename)
        insertFileSQLiteStatement.bindString(3, fileExtension)
        // Directories are written with 0 in column 4 and files with 1.
        val isFrozen = if (isDirectory) {
            0
        } else {
            1
        }
        insertFileSQLiteStatement.bindLong(4, isFrozen.toLong())
        val contentToken = storeFile.contentToken
        if (contentToken != null) {
            insertFileSQLiteStatement.bindString(5, contentToken)
        }
        insertFileSQLiteStatement.bindLong(6, storeFile.size)
        insertFileSQLiteStatement.bindString(7, repositoryName)
        // Both attribute maps must be set; either being null throws NullPointerException.
        val systemAttributes = storeFile.storeSysAttrMap!!
        val clientAttributes = storeFile.storeClientAttrMap!!
        bindMimeType(insertFileSQLiteStatement, fileExtension, systemAttributes)
        bindTimeLineDate(insertFileSQLiteStatement, systemAttributes)
        bindInteger(insertFileSQLiteStatement, systemAttributes, "Width", 11)
        bindInteger(insertFileSQLiteStatement, systemAttributes, "Height", 12)
        bindString(insertFileSQLiteStatement, systemAttributes, "Artist", 13)
        bindString(insertFileSQLiteStatement, systemAttributes, "Album", 14)
        bindString(insertFileSQLiteStatement, systemAttributes, "Title", 15)
        bindString(insertFileSQLiteStatement, systemAttributes, "Track", 16)
        bindString(insertFileSQLiteStatement, systemAttributes, "Genre", 17)
        bindString(insertFileSQLiteStatement, systemAttributes, "Duration", 18)
        // A creation date that cannot be parsed is logged and column 19 stays NULL; the row is
        // still written.
        val versionCreatedString = storeFile.versionCreatedString
        if (versionCreatedString != null) {
            try {
                insertFileSQLiteStatement.bindLong(
                    19,
                    stringToDateConverter.stringDateToDateMillis(versionCreatedString)
                )
            } catch (e: ParseException) {
                log.e(
                    LOG_TAG,
                    "parse exception ",
                    e
                )
            }
        }
        val checksum = storeFile.checksum
        if (checksum != null) {
            insertFileSQLiteStatement.bindString(20, checksum)
        }
        bindBoolean(insertFileSQLiteStatement, systemAttributes, "Favorite", 21)
        // Column 22 is always given the fixed value 30. Column 30 is left unbound.
        insertFileSQLiteStatement.bindLong(22, 30)
        bindDouble(insertFileSQLiteStatement, systemAttributes, "Geo-Latitude", 23)
        bindDouble(insertFileSQLiteStatement, systemAttributes, "Geo-Longitude", 24)
        bindReverseGeoCode(insertFileSQLiteStatement, systemAttributes)
        bindString(
            insertFileSQLiteStatement,
            systemAttributes,
            "Real-Network-Image-Quality",
            25
        )
        bindString(
            insertFileSQLiteStatement,
            clientAttributes,
            "Real-Network-SAID",
            27
        )
        bindLong(insertFileSQLiteStatement, systemAttributes, "Orientation", 28)
        bindString(insertFileSQLiteStatement, clientAttributes, "Meta-Type", 29)

        // Node id, repository name, parent path and file name are bound again at 31 to 34, so the
        // statement's SQL takes 34 parameters and uses these values at two places.
        insertFileSQLiteStatement.bindString(31, storeFile.nodeId)
        insertFileSQLiteStatement.bindString(32, repositoryName)
        insertFileSQLiteStatement.bindString(33, parentPath)
        insertFileSQLiteStatement.bindString(34, filename)
        storeFile.fileId = insertFileSQLiteStatement.executeInsert()
        return storeFile.fileId
    }

    /**
     * When Print-Folder-Date is present, its value is parsed as a long and a print_folder row is
     * written, with the result of executeInsert returned. When it is absent, any existing
     * print_folder row for this file is deleted and -1 is returned. A non-numeric value returns -1
     * without writing.
     */
    internal fun storePrintFolder(database: SQLiteDatabase, storeFile: StoreFile, fileId: Long): Long {
        val systemAttrMap = storeFile.storeSysAttrMap
        if (systemAttrMap != null && systemAttrMap["Print-Folder-Date"] != null) {
            val insertVaultPrintFolderSQLiteStatement =
                syncRepositoryInserts.getInsertOrReplacePrintFolderSQLiteStatement(database)
            insertVaultPrintFolderSQLiteStatement.clearBindings()
            val printFolder = systemAttrMap["Print-Folder-Date"]
            log.d(LOG_TAG, "printFolder is %s for %d", printFolder, fileId)
            val timeStamp: Long
            timeStamp = try {
                if (printFolder == null) {
                    log.d(LOG_TAG, "SYSTEM_ATTRIBUTE_PRINT_FOLDER value is not valid")
                    return -1
                } else {
                    parseLong(printFolder)
                }
            } catch (e: NumberFormatException) {
                return -1
            }
            // The file id is bound at positions 1 and 3, with the timestamp between them.
            insertVaultPrintFolderSQLiteStatement.bindLong(1, fileId)
            insertVaultPrintFolderSQLiteStatement.bindLong(2, timeStamp)
            insertVaultPrintFolderSQLiteStatement.bindLong(3, fileId)

            return insertVaultPrintFolderSQLiteStatement.executeInsert()
        } else {
            deleteFromPrintFolder(database, fileId)
        }
        return -1
    }

    /**
     * An attribute with id below 0 is inserted as a new row. For an id above 0 the update
     * statement gets that id at position 4 and is executed as an update. A null value leaves
     * position 3 unbound, so NULL is stored.
     */
    internal fun storeRepositoryClientAttributes(
        database: SQLiteDatabase,
        attributeDetails: LocalRepositoryAttributes,
        attributeValueToStore: String?
    ) {
        val id = attributeDetails.id
        val statement = if (id < 0) {
            log.d(
                LOG_TAG,
                "inserting client attribute into database"
            )
            syncRepositoryInserts.getInsertClientAttributesSQLiteStatement(database)
        } else {
            log.d(
                LOG_TAG,
                "updating client attribute"
            )
            syncRepositoryUpdates.getUpdateClientAttributesSQLiteStatement(database)
        }
        statement.clearBindings()
        val repoId = attributeDetails.repoId
        val attributeName = attributeDetails.attributeName
        statement.bindLong(1, repoId)
        statement.bindString(2, attributeName)
        attributeValueToStore?.let {
            statement.bindString(3, it)
        }
        log.d(
            LOG_TAG,
            "Client attribute name is %s and value is %s for %d",
            attributeName,
            attributeValueToStore,
            repoId
        )
        if (id > 0) {
            statement.bindLong(4, id)
            statement.executeUpdateDelete()
        } else {
            statement.executeInsert()
        }
    }

    /**
     * Writes the file id and Scan-Path-Source value only when that attribute is present; otherwise
     * nothing happens.
     */
    internal fun storeScanPathAlbums(
        database: SQLiteDatabase,
        storeFile: StoreFile,
        insertedId: Long
    ) {
        val systemAttrMap = storeFile.storeSysAttrMap
        if (systemAttrMap != null && systemAttrMap["Scan-Path-Source"] != null) {
            val insertVaultScanPathAlbumSQLiteStatement =
                syncRepositoryInserts.getInsertOrReplaceScanPathAlbumsSQLiteStatement(database)
            insertVaultScanPathAlbumSQLiteStatement.clearBindings()
            val source = systemAttrMap["Scan-Path-Source"]
            log.d(LOG_TAG, "ScanPathAlbum source is %s for %s", source, insertedId)
            insertVaultScanPathAlbumSQLiteStatement.bindLong(1, insertedId)
            insertVaultScanPathAlbumSQLiteStatement.bindString(2, source!!)
            insertVaultScanPathAlbumSQLiteStatement.executeInsert()
        }
    }

    /**
     * The Screenshot attribute must parse as a long equal to 1 or 2 to be written; any other
     * number or any non-numeric text returns without a row.
     */
    internal fun storeScreenshots(
        database: SQLiteDatabase,
        storeFile: StoreFile,
        insertedId: Long
    ) {
        val systemAttrMap = storeFile.storeSysAttrMap
        if (systemAttrMap != null && systemAttrMap["Screenshot"] != null) {
            val insertVaultScreenshotSQLiteStatement =
                syncRepositoryInserts.getInsertOrReplaceScreenshotsSQLiteStatement(database)
            insertVaultScreenshotSQLiteStatement.clearBindings()
            val screenshotType = systemAttrMap["Screenshot"]
            val screenshotTypeLong: Long
            screenshotTypeLong = try {
                if (screenshotType == null) {
                    log.d(
                        LOG_TAG,
                        "SYSTEM_ATTRIBUTE_KEY_SCREENSHOT value is not valid"
                    )
                    return
                } else {
                    val screenshotLong = parseLong(screenshotType)
                    // only screenshot types 1 and 2 are stored
                    if (screenshotLong == 1L || screenshotLong == 2L) {
                        screenshotLong
                    } else {
                        return
                    }
                }
            } catch (e: NumberFormatException) {
                log.d(LOG_TAG, " getStartDate_1970 ParseException :", e)
                return
            }
            insertVaultScreenshotSQLiteStatement.bindLong(1, insertedId)
            insertVaultScreenshotSQLiteStatement.bindLong(2, screenshotTypeLong)
            insertVaultScreenshotSQLiteStatement.executeInsert()
        }
    }

    /**
     * Reads the stored attribute and writes only when the incoming value differs, so an unchanged
     * value such as "a" against "a" causes no database write. Kotlin != compares by equals and
     * handles null on either side.
     */
    internal fun updateIndividualClientAttribute(
        database: SQLiteDatabase,
        repositoryId: Long,
        attributeName: String,
        attributeValue: String?
    ) {
        val retrievedAttribute = syncRepositoriesReader.retrieveRepositoryClientAttributes(
            database,
            repositoryId,
            attributeName
        )
        if (attributeValue != retrievedAttribute.value) {
            log.d(
                LOG_TAG,
                "%s not in sync, hence updating to %s",
                attributeName,
                attributeValue
            )
            storeRepositoryClientAttributes(database, retrievedAttribute, attributeValue)
        }
    }

    /**
     * A null list and null entries inside it are skipped; each remaining attribute is compared and
     * stored one at a time.
     */
    fun updateRepoClientAttributes(
        database: SQLiteDatabase,
        repositoryId: Long,
        clientAttributes: List<Attribute?>?
    ) {
        clientAttributes?.let {
            for (attribute in it) {
                if (attribute != null) {
                    updateIndividualClientAttribute(
                        database,
                        repositoryId,
                        attribute.name,
                        attribute.content
                    )
                }
            }
        }
    }

    internal fun updateRepoName(database: SQLiteDatabase, repositoryName: String): Long =
        syncRepositoryInserts.updateRepoName(database, repositoryName)

    /**
     * Same effect as incrementInserts; processStoreFile uses this one to count each written row.
     */
    internal fun updateSyncResultStatsInserts() {
        syncResult.stats.numInserts += 1
    }
}
