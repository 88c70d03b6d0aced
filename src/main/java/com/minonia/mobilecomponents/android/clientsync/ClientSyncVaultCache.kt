/*
 * Reads vault file data through a ContentResolver and a few SQLite databases, and turns the rows
 * into folder items for lists, pages, groups and counts. Most lookups choose a content URI or
 * table from a Matcher join, or from field names found inside a selection string. They then send
 * the query through executeDatabaseQuery and pass each row through getFolderItemFromCursor. That
 * method converts the row, fills in size and permissions (summing the children when the row is a
 * folder), adds print-folder extras and attaches system attributes, in that order. Shared state is
 * limited to the injected dependencies. Row loops stop once the calling thread is interrupted.
 */
package com.minonia.mobilecomponents.android.clientsync

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.common.GroupedFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.converters.ClientSyncFolderItemConverter
import com.minonia.mobilecomponents.android.clientsync.datalayer.dto.ContentPermission
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.printfolder.PrintFolderVaultCacheExtraRetriever
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.provider.VaultJoin
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.FetchRequest
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute

import java.time.ZoneId
import java.util.Date

import javax.inject.Inject
import javax.inject.Named

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.lang.StringUtils

/**
 * Implements CoroutineScope only so that the callback form of getFolderItemSource can launch work.
 * Every other public method is synchronous and runs its queries on the caller's thread.
 */
class ClientSyncVaultCache @Inject constructor(
    private val log: Log,
    private val contentResolver: ContentResolver,
    private val file: VaultContract.File,
    private val converter: Converter,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    @Named("unknown_timeline_date") private val unknownTimeline: String,
    @Named("local_assets_date_text") private val localAssetsDate: String,
    private val printFolderJoin: VaultContract.PrintFolder,
    private val screenShotFolderJoin: VaultContract.Screenshot,
    private val scanPathAlbumsFolderJoin: VaultContract.ScanPathAlbums,
    private val clientGeneratedAlbumsFolderJoin: VaultContract.ClientGenerated,
    private val clientSyncFolderItemConverter: ClientSyncFolderItemConverter,
    private val vaultDatabaseHelper: VaultDatabaseHelper,
    private val repository: VaultContract.Repository,
    private val privateVaultDatabase: PrivateVaultDatabase,
    private val secureVaultDataBase: SecureVaultDataBase,
    private val vaultDatabase: VaultDatabase,
    private val contextPool: CoroutineContextProvider,
    private val stringToDateConverter: StringToDateConverter,
) : CoroutineScope {

    /**
     * The scope context combines two elements from contextPool. The launch below passes
     * contextPool.IO explicitly, so the query does not depend on how this combination resolves.
     */
    override val coroutineContext: CoroutineContext = contextPool.IO + contextPool.Main

    /**
     * A null join, or any join not listed here, falls back to file.contentUri. For example,
     * IS_PRINT_FOLDER gives printFolderJoin.contentUri and null gives file.contentUri.
     */
    fun getContentUri(join: Matcher.Joins?): Uri =
        when (join) {
            Matcher.Joins.IS_SECURE_FOLDER -> file.secureContentUri
            Matcher.Joins.IS_PRIVATE_FOLDER -> file.privateContentUri
            Matcher.Joins.IS_PRINT_FOLDER -> printFolderJoin.contentUri
            Matcher.Joins.IS_SCAN_PATH_ALBUM -> scanPathAlbumsFolderJoin.contentUri
            Matcher.Joins.IS_SCREENSHOT -> screenShotFolderJoin.contentUri
            Matcher.Joins.IS_CLIENT_GENERATED -> clientGeneratedAlbumsFolderJoin.contentUri
            else -> file.contentUri
        }

    @Deprecated("Will be removed please use getContentUri(join: Matcher.Joins?): Uri")
    fun getContentUri(vaultJoin: VaultJoin?, selection: String): Uri {
        return vaultJoin?.contentUri
            ?: run {
                // This return exits getContentUri itself, not just the run block.
                return if (selection.contains(Field.IS_SECURE_FOLDER.name)) {
                    file.secureContentUri
                } else if (selection.contains(Field.IS_PRIVATE_FOLDER.name)) {
                    file.privateContentUri
                } else if (selection.contains(Field.IS_PRINT_FOLDER_ITEM.name)) {
                    file.printFolderContentUriFile
                } else {
                    file.contentUri
                }
            }
    }

    /**
     * Qualifies column names with the join's table prefixes so they stay unambiguous in a joined
     * query. With an outer prefix of "f", the column "name" becomes "f.name". Empty input, or a
     * join with no outer prefix, is returned unchanged.
     */
    private fun addPrefixToColumns(columns: Array<String>, vaultJoin: VaultJoin, fetchRequest: FetchRequest): Array<String> {
        if (columns.isEmpty() || null == vaultJoin.joinOuterPrefix) {
            return columns
        }

        // Scan path is checked before print folder, so a selection naming both gets source_path
        // appended but not print_folder_date. The appended source_path column is what
        // updateFolderItemForSystemAttributes later looks up by name.
        if (fetchRequest.getExtraSelection().contains(Field.IS_SCAN_PATH_ALBUMS.name)) {
            val scanPathColumns: MutableList<String> = ArrayList(columns.size)
            columns.forEach { column -> scanPathColumns.add(vaultJoin.joinOuterPrefix + "." + column) }
            return scanPathColumns.toTypedArray() + (vaultJoin.joinInnerPrefix + ".source_path")
        }
        // The appended print_folder_date column is what PrintFolderVaultCacheExtraRetriever can
        // read for print folder rows.
        if (fetchRequest.getExtraSelection().contains(Field.IS_PRINT_FOLDER_ITEM.name)) {
            val prfitColumns: MutableList<String> = ArrayList(columns.size)
            columns.forEach { column -> prfitColumns.add(vaultJoin.joinOuterPrefix + "." + column) }
            return prfitColumns.toTypedArray() + (vaultJoin.joinInnerPrefix + ".print_folder_date")
        }
        // In the default case, a column listed in the request projection gets the outer prefix and
        // any other column gets the inner prefix.
        val tempProjection = fetchRequest.projection()
        val prefixedColumns: MutableList<String> = ArrayList(columns.size)
        columns.forEach { column -> prefixedColumns.add(if (tempProjection.contains(column)) { vaultJoin.joinOuterPrefix + "." + column } else { vaultJoin.joinInnerPrefix + "." + column }) }
        return prefixedColumns.toTypedArray()
    }

    @Deprecated("Will be removed use getProjection(fetchRequest: FetchRequest, join: Matcher.Joins?) instead")
    private fun getProjection(fetchRequest: FetchRequest) =
        fetchRequest.projectionArray()

    /**
     * Returns the request's projection array as it is; the join argument does not change the
     * column list.
     */
    private fun getProjection(fetchRequest: FetchRequest, join: Matcher.Joins?) =
        fetchRequest.projectionArray()

    @Deprecated("Will be removed, use getFolderItemFromCursor(cursor: Cursor, join: Matcher.Joins?): FolderItem")
    internal fun getFolderItemFromCursor(cursor: Cursor, extraSelection: String): FolderItem {
        val clientSyncFolderItem: ClientSyncFolderItem = clientSyncFolderItemConverter.convert(cursor)
        var folderItem: ClientSyncFolderItem = updateFolderItemForSizeAndPermissions(cursor, clientSyncFolderItem)
        if (extraSelection.contains(Field.IS_PRINT_FOLDER_ITEM.name)) {
            folderItem = PrintFolderVaultCacheExtraRetriever().cursorToFolderItemExtra(cursor, folderItem)
        }
        return updateFolderItemForSystemAttributes(cursor, folderItem)
    }

    /**
     * Builds the item in a fixed order. The size and permissions step returns a copy, so the later
     * steps must work on that returned value. Print-folder extras are added only for the
     * IS_PRINT_FOLDER join. System attributes come last and read source_path only when the cursor
     * has that column.
     */
    internal fun getFolderItemFromCursor(cursor: Cursor, join: Matcher.Joins?): FolderItem {
        val clientSyncFolderItem: ClientSyncFolderItem = clientSyncFolderItemConverter.convert(cursor)
        var folderItem: ClientSyncFolderItem = updateFolderItemForSizeAndPermissions(cursor, clientSyncFolderItem)
        if (join == Matcher.Joins.IS_PRINT_FOLDER) {
            folderItem = PrintFolderVaultCacheExtraRetriever().cursorToFolderItemExtra(cursor, folderItem)
        }
        return updateFolderItemForSystemAttributes(cursor, folderItem)
    }

    /**
     * Runs the query on contextPool.IO and appends the rows into
     * clientSyncFolderItemSource.results. It then calls completion(true) on contextPool.Main. If
     * the query throws, the coroutine fails before that point and completion is never called.
     */
    internal fun getFolderItemSource(
        fetchRequest: FetchRequest,
        clientSyncFolderItemSource: ClientSyncFolderItemSource,
        completion: (Boolean) -> Unit,
    ) {
        launch(contextPool.IO) {
            getFolderItemSource(fetchRequest, clientSyncFolderItemSource)
            withContext(contextPool.Main) {
                completion(true)
            }
        }
    }

    @Deprecated("Will be removed replaced by getFolderItemSource(fetchRequest: FetchRequest, clientSyncFolderItemSource: ClientSyncFolderItemSource)")
    internal fun getFolderItemSource(fetchRequest: FetchRequest): FolderItemSource {
        val timerStart = System.currentTimeMillis()
        val folderItems: MutableList<ClientSyncFolderItem> = ArrayList()
        val selection = fetchRequest.selection()
        var cursor: Cursor? = null
        var total = 0
        val join = getVaultJoinDeprecated(fetchRequest.getExtraSelection())
        val contentUri = getContentUri(join, fetchRequest.getExtraSelection())
        // When the thread is already interrupted, no query runs and the result is empty with
        // totalCount 0.
        if (!Thread.currentThread().isInterrupted) {
            try {
                cursor = executeDatabaseQuery(
                    contentUri,
                    getProjectionFromPrefixToColumns(
                        join,
                        getProjection(fetchRequest),
                        fetchRequest
                    ),
                    selection,
                    null,
                    fetchRequest.sortAndLimit()
                )
                log.d(
                    LOG_TAG,
                    "search, after query 1, took: %dms",
                    System.currentTimeMillis() - timerStart
                )
                if (cursor != null) {
                    // An interrupt during the loop stops adding items. The check on the count
                    // query below then skips it, leaving total at 0.
                    while (cursor.moveToNext() && !Thread.currentThread().isInterrupted) {
                        // The cast holds because getFolderItemFromCursor returns the
                        // ClientSyncFolderItem built by updateFolderItemForSystemAttributes.
                        val folderItem = getFolderItemFromCursor(cursor, fetchRequest.getExtraSelection()) as ClientSyncFolderItem
                        folderItems.add(folderItem)
                    }
                }
            } finally {
                // The finally block closes the cursor even when the query or a row conversion
                // throws.
                safeClose(cursor)
            }
            if (!Thread.currentThread().isInterrupted) {
                var countCursor: Cursor? = null
                try {
                    // The count query has no sort or limit, so it covers all matches. With 230
                    // matching rows and a limit of 50, the result holds 50 items and totalCount is
                    // 230.
                    countCursor = executeDatabaseQuery(
                        contentUri,
                        arrayOf("COUNT(*)"),
                        selection,
                        null,
                        null
                    )
                    // The column is looked up by the same "COUNT(*)" text that was used in the
                    // projection.
                    if (countCursor != null && countCursor.moveToFirst()) {
                        total = countCursor.getInt(countCursor.getColumnIndex("COUNT(*)"))
                    }
                } finally {
                    safeClose(countCursor)
                }
            }
        }

        val clientSyncFolderItemSource = ClientSyncFolderItemSource()
        clientSyncFolderItemSource.folderItems = folderItems
        clientSyncFolderItemSource.totalCount = total
        return clientSyncFolderItemSource
    }

    /**
     * Appends into the caller's results list and returns that same object. It runs no count query,
     * so totalCount on the source is left as the caller set it.
     */
    private fun getFolderItemSource(fetchRequest: FetchRequest, clientSyncFolderItemSource: ClientSyncFolderItemSource) : FolderItemSource {
        val timerStart: Long = System.currentTimeMillis()
        val folderItems: MutableList<FolderItem> = clientSyncFolderItemSource.results
        val selection: String = fetchRequest.selection()
        var cursor: Cursor? = null
        val contentUri = getContentUri(fetchRequest.join)
        if (!Thread.currentThread().isInterrupted) {
            try {
                cursor = executeDatabaseQuery(
                    contentUri,
                    getProjection(fetchRequest, fetchRequest.join),
                    selection,
                    null,
                    fetchRequest.sortAndLimit()
                )
                log.d(
                    LOG_TAG,
                    "search, after query 1, took: %dms",
                    System.currentTimeMillis() - timerStart
                )
                if (cursor != null) {
                    while (cursor.moveToNext() && !Thread.currentThread().isInterrupted) {
                        folderItems.add(getFolderItemFromCursor(cursor, fetchRequest.join))
                    }
                }
            } finally {
                safeClose(cursor)
            }
        }
        return clientSyncFolderItemSource
    }

    /**
     * Chooses the table for a distinct FetchRequest by searching the selection in the order scan
     * path, client generated, then print folder. Anything else uses "file".
     */
    internal fun getFetchRequestEntity(selection: String): String {
        return when {
            selection.contains(Field.IS_SCAN_PATH_ALBUMS.name) -> scanPathAlbumsFolderJoin.innerJoinTable
            selection.contains(Field.IS_CLIENT_GENERATED_ALBUMS.name) -> clientGeneratedAlbumsFolderJoin.innerJoinTable
            selection.contains(Field.IS_PRINT_FOLDER_ITEM.name) -> printFolderJoin.innerJoinTable
            else -> "file"
        }
    }

    /**
     * Prefixing applies only when a join exists; without one the projection passes through
     * untouched.
     */
    private fun getProjectionFromPrefixToColumns(vaultJoin: VaultJoin?, tempProjection: Array<String>, fetchRequest: FetchRequest): Array<String> {
        return vaultJoin?.let { addPrefixToColumns(tempProjection, it, fetchRequest) } ?: tempProjection
    }

    /**
     * Always queries file.contentUri with no join. Each row goes through only the size and
     * permissions step, so print-folder extras and system attributes are not added. The use block
     * closes the cursor.
     */
    fun getFolderItems(fetchRequest: FetchRequest): List<FolderItem> {
        val folderItems: MutableList<FolderItem> = ArrayList()
        val contentUri = file.contentUri
        val cursor = executeDatabaseQuery(contentUri, fetchRequest.projectionArray(), fetchRequest.selection(), null, fetchRequest.sortAndLimit())
        cursor?.use { crs ->
            while (crs.moveToNext()) {
                val clientSyncFolderItem: ClientSyncFolderItem = clientSyncFolderItemConverter.convert(crs)
                folderItems.add(updateFolderItemForSizeAndPermissions(crs, clientSyncFolderItem))
            }
        }
        return folderItems
    }

    /**
     * The limit travels as SQLite's "offset,limit" form. Offset 40 with limit 20 gives "40,20",
     * which returns the 41st to 60th rows. For that reason the sort is passed separately through
     * fetchRequest.sort() instead of sortAndLimit.
     */
    internal fun getFolderItems(fetchRequest: FetchRequest, offset: Int, limit: Int): List<FolderItem> {
        val timerStart: Long = System.currentTimeMillis()
        val selection: String = fetchRequest.selection()
        val contentUri = getContentUri(fetchRequest.join)
        var cursor: Cursor? = null
        val folderItems: MutableList<FolderItem> = ArrayList()
        if (!Thread.currentThread().isInterrupted) {
            try {
                cursor = executeDatabaseQuery(
                    contentUri,
                    getProjection(fetchRequest, fetchRequest.join),
                    selection,
                    null,
                    fetchRequest.sort(),
                    "$offset,$limit"
                )
                log.d(
                    LOG_TAG,
                    "search, after query 1, took: %dms",
                    System.currentTimeMillis() - timerStart
                )
                if (cursor != null) {
                    while (cursor.moveToNext() && !Thread.currentThread().isInterrupted) {
                        folderItems.add(getFolderItemFromCursor(cursor, fetchRequest.join))
                    }
                }
            } finally {
                safeClose(cursor)
            }
        }
        return folderItems
    }

    /**
     * Groups matching rows by a field and appends one source per group to group, with that group's
     * title added to titles in the same order, so the two lists stay index-aligned. A
     * RuntimeException is logged and swallowed, leaving whatever groups were already added.
     */
    fun getGroupedFolderItemSource(
        field: Field,
        dataClassTypes: Set<Long>,
        finalMatcher: Matcher,
        sorters: Set<Sorter>,
        clientSyncGroupedFolderItemSource: ClientSyncGroupedFolderItemSource,
    ) {
        try {
            // The effective filter is the data-class type matcher ANDed with finalMatcher.
            val fullMatches: MutableList<Matcher> = ArrayList(4)
            fullMatches.add(createStringMatcher().forTypes(dataClassTypes))
            fullMatches.add(finalMatcher)
            var selection: String
            val projection: Array<String>
            var formatPattern: String? = null
            val isTimeLineField = isDateField(field)
            if (isTimeLineField) {
                // The field holds epoch milliseconds. Dividing by 1000 gives seconds for
                // 'unixepoch', and the result is a local-time year-month key. For example,
                // 1700000000000 becomes 1700000000 seconds and then a key such as "2023-11".
                formatPattern = "DISTINCT strftime('%Y-%m', ${field.name} / 1000, 'unixepoch', 'localtime') AS ${Field.ALIAS_NAME}"
                // The column order matters because the loop reads them by index: 0 is the group
                // key, 1 the count and 2 contentToken. contentToken is not aggregated, so SQLite
                // takes it from one row of each group.
                projection = arrayOf(
                    formatPattern,
                    "count(*) AS count",
                    "contentToken"
                )
            } else {
                // TRIM merges values that differ only in surrounding whitespace into one group.
                formatPattern = "DISTINCT TRIM(${field.name}) as ${Field.ALIAS_NAME}"
                projection = arrayOf(
                    formatPattern,
                    "count(*) AS count",
                    "contentToken"
                )
            }

            selection =
                StringMatcher().compoundAnd(fullMatches)
                    .selection

            // Apply the sort order for our selection
            val sortOrder: String
            val sortParts: MutableList<String> = ArrayList(sorters.size)
            // Each sorter contributes its statement, and the parts are joined with commas into a
            // single ORDER BY string.
            for (sort in sorters) {
                sortParts.add(sort.statement())
            }
            sortOrder = StringUtils.join(sortParts, ",")
            val contentUri = file.contentUri
            // Perform the search and add all hits to the list
            val cursor = executeDatabaseQuery(contentUri, projection, selection, null, sortOrder, null, Field.ALIAS_NAME)
                ?: return

            cursor.use {
                while (cursor.moveToNext()) {
                    var type: String
                    if (isTimeLineField) {
                        type = cursor.getString(0)
                        // A key starting with NEGATIVE_DATE_SIGN is not parsed; it is shown as
                        // unknownTimeline.
                        if (type.startsWith(NEGATIVE_DATE_SIGN)) {
                            type = unknownTimeline
                        } else {
                            val date: Date = stringToDateConverter.stringDateToDate(type, "yyyy-MM", ZoneId.systemDefault())
                            // For DATE_UPLOADED, months on or after
                            // VERSION_CREATED_DATE_FOR_LOCAL_FILE show localAssetsDate. Every
                            // other month is reformatted from "yyyy-MM" into the "MMMM yyyy"
                            // pattern.
                            type = if (!(field == Field.DATE_UPLOADED && date.time >= VERSION_CREATED_DATE_FOR_LOCAL_FILE)) stringToDateConverter.dateToStringFormat(date, "MMMM yyyy", ZoneId.systemDefault()) else localAssetsDate
                        }
                    } else {
                        type = cursor.getString(0)
                    }
                    clientSyncGroupedFolderItemSource.group.add(
                        ClientSyncFolderItemSource(
                            type,
                            contentToken = cursor.getString(2) ?: "",
                            totalCount = cursor.getString(1).toInt()
                        )
                    )
                    clientSyncGroupedFolderItemSource.titles.add(type)
                }
            }
        } catch (rte: RuntimeException) {
            log.e(LOG_TAG, "RuntimeException getGroupedFolderItemSource", rte)
        }
    }

    /**
     * Chooses the database by plain substring search. If the selection text contains the secure
     * repository's name it uses the secure database, otherwise the private repository's name
     * selects the private database, and anything else uses the main vault. The full statement is
     * then run raw, and the first column of the first row is returned.
     */
    fun getCount(fetchRequest: FetchRequest): Int {
        val database: SQLiteDatabase
        val secureRepository = getSecureRepository()
        val secureRepositoryName = secureRepository?.name
        database = if (secureRepository != null && secureRepositoryName != null && fetchRequest.selection().contains(secureRepositoryName)) {
            secureVaultDataBase.readableDatabase
        } else {
            val privateFolderBridgeRepository = getPrivateRepository()
            val privateFolderBridgeRepositoryName = privateFolderBridgeRepository?.name
            if (privateFolderBridgeRepository != null && privateFolderBridgeRepositoryName != null && fetchRequest.selection().contains(privateFolderBridgeRepositoryName)) {
                privateVaultDatabase.readableDatabase
            } else {
                vaultDatabase.readableDatabase
            }
        }
        log.d(LOG_TAG, "getCount fetchRequest.statement() : %s", fetchRequest.statement())
        val cursor = database.rawQuery(fetchRequest.statement(), null)
        var length = 0
        // A null cursor leaves the result at 0.
        cursor?.use { c ->
            c.moveToFirst()
            length = c.getInt(0)
        }
        return length
    }

    private fun getFormattedString(format: String, vararg args: String): String {
        return String.format(format, *args)
    }

    /**
     * The type value, 3 by default, is passed straight to VaultDatabaseHelper, which decides what
     * it clears.
     */
    fun clearClientSyncCache(type: Int = 3) {
        vaultDatabaseHelper.clearClientSyncCache(type)
    }

    /**
     * Joins the sorter statements with commas and appends " LIMIT " plus the limit statement.
     * Sorters "name ASC" and "size DESC" with a limit statement of "20" give "name ASC,size DESC
     * LIMIT 20". The !== check is by identity, so only the NO_LIMIT instance itself skips the
     * clause.
     */
    internal fun applySortOrderLimit(sorters: Set<Sorter>, limit: Limit): String {
        val sortParts: MutableList<String> =
            ArrayList(sorters.size)
        for (sort in sorters) {
            sortParts.add(sort.statement())
        }
        var sortAndLimit =
            StringUtils.join(sortParts, ",")
        if (limit !== Limit.NO_LIMIT) {
            sortAndLimit = "$sortAndLimit LIMIT ${limit.statement()}"
        }
        return sortAndLimit
    }

    /**
     * A plain file keeps its own size, and its stored permission numbers are used as ordinals into
     * the ContentPermission enums to get their names. A value outside an enum's range throws. A
     * folder instead runs a sub-query that sums the sizes and takes the highest permission values
     * of the rows under it in the same repository.
     */
    private fun updateFolderItemForSizeAndPermissions(cursor: Cursor, clientSyncFolderItem: ClientSyncFolderItem): ClientSyncFolderItem {
        var size: Long = 0
        var contentPermissions = ""
        var contentPermissionsDetail = ""
        if (!clientSyncFolderItem.isContainer) {
            size = clientSyncFolderItem.size
            // A null stored value becomes an empty string rather than an enum name.
            contentPermissions = clientSyncFolderItem.contentPermissions?.let {
                ContentPermission.Permission.values()[it.toInt()].name
            } ?: run { "" }

            contentPermissionsDetail = clientSyncFolderItem.contentPermissionsDetail?.let {
                ContentPermission.Detail.values()[it.toInt()].name
            } ?: run { "" }

        } else {
            var path = clientSyncFolderItem.parentPath
            // Adds exactly one separator, so parentPath "/photos" with name "2020" becomes
            // "/photos/2020", and the root "/" with name "a" becomes "/a".
            if (!path.endsWith("/")) {
                path += "/"
            }
            path += clientSyncFolderItem.name
            var resolverCursor: Cursor? = null
            try {
                val uri = file.contentUri
                val sumSize = "SUM(size)"
                resolverCursor = executeDatabaseQuery(
                    uri,
                    arrayOf(
                        sumSize,
                        COLUMN_MAX_CONTENT_PERMISSIONS,
                        COLUMN_MAX_CONTENT_PERMISSIONS_DETAIL
                    ),
                    "parentPath GLOB ? AND repository=?",
                    arrayOf(
                        "$path*",
                        clientSyncFolderItem.repository
                    ),
                    null
                )
                if (resolverCursor != null) {
                    val sumColumn = resolverCursor.getColumnIndex(sumSize)
                    val permissionsColumn = resolverCursor.getColumnIndex(
                        COLUMN_MAX_CONTENT_PERMISSIONS
                    )
                    val permissionsDetailColumn = resolverCursor.getColumnIndex(
                        COLUMN_MAX_CONTENT_PERMISSIONS_DETAIL
                    )
                    if (resolverCursor.moveToFirst()) {
                        size = resolverCursor.getLong(sumColumn)
                        // try to guess dir size.
                        size += 1024 // assume all directories are 1k in size
                        log.d(
                            LOG_TAG,
                            "Folder size = %d",
                            size
                        )
                        // A NULL aggregate, such as when no child has permissions set, gives an
                        // empty string instead of an enum name.
                        contentPermissions = if (!resolverCursor.isNull(permissionsColumn)) {
                            ContentPermission.Permission.values()[resolverCursor.getInt(
                                permissionsColumn
                            )].name
                        } else {
                            ""
                        }
                        contentPermissionsDetail = if (!resolverCursor.isNull(permissionsDetailColumn)) {
                            ContentPermission.Detail.values()[resolverCursor.getInt(
                                permissionsDetailColumn
                            )].name
                        } else {
                            ""
                        }
                        log.d(
                            LOG_TAG,
                            "Folder permissions: %s, %s",
                            contentPermissions,
                            contentPermissionsDetail
                        )
                    }
                }
            } finally {
                safeClose(resolverCursor)
            }
        }
        // Returns a copy, so the item passed in keeps its original size and permissions.
        return copySizeAndPermissions(
            clientSyncFolderItem,
            size,
            contentPermissions,
            contentPermissionsDetail
        )
    }

    /**
     * Replaces systemAttributes with a fresh map on each call, mutating the given item in place.
     * The only entry it can add is "Scan-Path-Source", and only when the cursor has a source_path
     * column, which the scan-path prefixing appends.
     */
    private fun updateFolderItemForSystemAttributes(
        cursor: Cursor,
        clientSyncFolderItem: ClientSyncFolderItem,
    ): ClientSyncFolderItem {
        val mapSystemAttributes: MutableMap<String, String> = LinkedHashMap()
        val scanSourcePathValueIndex = cursor.getColumnIndex("source_path")
        if (scanSourcePathValueIndex != -1) {
            val sourcePath = cursor.getString(scanSourcePathValueIndex)
            mapSystemAttributes["Scan-Path-Source"] = sourcePath
            log.d(
                LOG_TAG,
                "Scan path source :%s",
                sourcePath
            )
        }
        clientSyncFolderItem.systemAttributes = mapSystemAttributes
        return clientSyncFolderItem
    }

    /**
     * Uses the data-class copy to replace just these three fields and leave the rest as they were.
     */
    internal fun copySizeAndPermissions(
        clientSyncFolderItem: ClientSyncFolderItem,
        size: Long,
        contentPermissions: String,
        contentPermissionsDetail: String,
    ): ClientSyncFolderItem {
        return clientSyncFolderItem.copy(
            size = size,
            contentPermissions = contentPermissions,
            contentPermissionsDetail = contentPermissionsDetail
        )
    }

    /**
     * Accepts null so finally blocks can call it even when the query never produced a cursor.
     */
    private fun safeClose(cursor: Cursor?) {
        cursor?.close()
    }

    /**
     * ANDs the caller's matcher with a StringMatcher on SCAN_PATH_ALBUM_SOURCE for one source
     * path, narrowing the query to a single album.
     */
    private fun createScanPathAlbumMatcher(item: String, matcher: Matcher): Matcher {
        return matcher.compoundAnd(
            listOf(
                matcher,
                StringMatcher(
                    Field.SCAN_PATH_ALBUM_SOURCE,
                    item
                )
            )
        )
    }

    /**
     * Queries the main vault database directly rather than through the content resolver. The
     * selection is used only to choose the table name through getFetchRequestTableName. Every
     * source_path value is returned in cursor order, one entry per row.
     */
    private fun getSourceItemList(selection: String): List<String> {
        val timerStart: Long = System.currentTimeMillis()
        val sourcePathItemList = ArrayList<String>()
        val projection = arrayOf(
            "source_path"
        )
        val database: SQLiteDatabase = vaultDatabase.readableDatabase

        val fetchRequest = FetchRequest(
            getFetchRequestTableName(selection),
            true,
            projection.toList()
        )
        log.d(
            LOG_TAG,
            "getDistinctSourceItemList fetchRequest.statement() : %s",
            fetchRequest.statement()
        )
        val cursor = database.rawQuery(fetchRequest.statement(), null)
        log.d(
            LOG_TAG,
            "getDistinctSourceItemList : search, after query 1, took: %d ms",
            System.currentTimeMillis() - timerStart
        )
        log.d(
            LOG_TAG,
            "getDistinctSourceItemList fetchRequest.statement():%d ",
            cursor?.count
        )
        cursor?.use { crs ->
            val columnIndex: Int = crs.getColumnIndex("source_path")
            while (crs.moveToNext()) {
                val sourcePath: String = crs.getString(columnIndex)
                sourcePathItemList.add(sourcePath)
            }
        }
        log.d(
            LOG_TAG,
            "source list :: %d ",
            sourcePathItemList.size
        )
        return sourcePathItemList
    }

    /**
     * Only a scan-path selection switches the table; everything else reads "file".
     */
    private fun getFetchRequestTableName(selection: String): String {
        return when {
            selection.contains(Field.IS_SCAN_PATH_ALBUMS.name) -> "scan_path_albums"
            else -> "file"
        }
    }

    @Deprecated("Will be removed")
    private fun getVaultJoinDeprecated(selection: String): VaultJoin? {
        return when {
            selection.contains(Field.IS_PRINT_FOLDER_ITEM.name) -> printFolderJoin
            selection.contains(Field.IS_SCREENSHOT.name) -> screenShotFolderJoin
            selection.contains(Field.IS_SCAN_PATH_ALBUMS.name) -> scanPathAlbumsFolderJoin
            selection.contains(Field.IS_CLIENT_GENERATED_ALBUMS.name) -> clientGeneratedAlbumsFolderJoin
            else -> null
        }
    }

    /**
     * Mirrors addPrefixToColumns for lists, with one difference: in the default case every column
     * gets the outer prefix. Scan path and print folder append the same extra inner column as that
     * method does.
     */
    internal fun addDistinctPrefixToColumns(
        columns: List<String>,
        vaultJoin: VaultJoin?,
        extraSelection: String,
    ): List<String> {
        if (columns.isEmpty() || vaultJoin == null || null == vaultJoin.joinOuterPrefix) {
            return columns
        }

        if (extraSelection.contains(Field.IS_SCAN_PATH_ALBUMS.name)) {
            val scanPathColumns: MutableList<String> = ArrayList(columns.size)
            columns.forEach { column -> scanPathColumns.add(vaultJoin.joinOuterPrefix + "." + column) }
            return scanPathColumns + (vaultJoin.joinInnerPrefix + ".source_path")
        }
        if (extraSelection.contains(Field.IS_PRINT_FOLDER_ITEM.name)) {
            val scanPathColumns: MutableList<String> = ArrayList(columns.size)
            columns.forEach { column -> scanPathColumns.add(vaultJoin.joinOuterPrefix + "." + column) }
            return scanPathColumns + (vaultJoin.joinInnerPrefix + ".print_folder_date")
        }
        val scanPathColumns: MutableList<String> = ArrayList(columns.size)
        columns.forEach { column -> scanPathColumns.add(vaultJoin.joinOuterPrefix + "." + column) }
        return scanPathColumns
    }

    /**
     * Builds a raw statement over FILE_PROJECTION, prefixed for the join implied by the extra
     * selection, and filtered by the given matcher. It reads only the first row, so the sorters
     * decide which row represents the result.
     */
    private fun getDistinctFolderItem(
        extra: Matcher,
        matcher: Matcher,
        sorters: Set<Sorter>,
    ): FolderItem {
        val timerStart: Long = System.currentTimeMillis()
        val extraSelection = extra.selection
        val join = getVaultJoinDeprecated(extraSelection)
        val tempProjection = FILE_PROJECTION
        val distinctProjection: List<String> = getDistinctProjectionFromPrefixToColumns(
            join,
            tempProjection,
            extraSelection
        )
        val database: SQLiteDatabase = vaultDatabase.readableDatabase
        val fetchRequest = FetchRequest(
            getFetchRequestEntity(extraSelection),
            false,
            distinctProjection,
            matcher,
            sorters
        )
        log.d(
            LOG_TAG,
            "getDistinctFolderItemSource fetchRequest.statement() : %s",
            fetchRequest.statement()
        )
        val cursor: Cursor = database.rawQuery(fetchRequest.statement(), null)
        log.d(
            LOG_TAG,
            "getDistinctFolderItemSource : search, after query 1, took: %d ms",
            System.currentTimeMillis() - timerStart
        )
        log.d(
            LOG_TAG,
            "getDistinctFolderItemSource fetchRequest.statement():%d ",
            cursor.count
        )
        return cursor.use { crs ->
            crs.moveToFirst()
            getFolderItemFromCursor(crs, extraSelection)
        }
    }

    /**
     * Packs the query pieces into a Bundle and sets only the keys whose values are non-null,
     * leaving the provider's defaults for the rest. The QUERY_ARG_SQL_* keys are compile-time
     * string constants copied into this code, and the annotation silences lint's warning about
     * that. The result is null if the resolver returns null.
     */
    @SuppressLint("InlinedApi")
    internal fun executeDatabaseQuery(
        uri: Uri,
        projection: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        limit: String? = null,
        groupBy: String? = null,
    ): Cursor? {
        val queryArgs = Bundle()
        if (selection != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
        }
        if (selectionArgs != null) {
            queryArgs.putStringArray(
                ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                selectionArgs
            )
        }
        if (null != groupBy) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, groupBy)
        }
        if (null != sortOrder) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
        }
        if (null != limit) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, limit)
        }
        return contentResolver.query(uri, projection, queryArgs, null)
    }

    /**
     * getCount uses this repository's name to decide whether a statement belongs to the private
     * database.
     */
    fun getPrivateRepository(): Repository? =
        privateVaultDatabase.privateRepository

    /**
     * getCount checks this repository's name first, before the private one.
     */
    fun getSecureRepository(): Repository? =
        secureVaultDataBase.getSecureRepository()

    /**
     * Prefixing applies only when a join exists; otherwise the FILE_PROJECTION list is used as it
     * is.
     */
    private fun getDistinctProjectionFromPrefixToColumns(
        vaultJoin: VaultJoin?,
        tempProjection: List<String>,
        newSelection: String,
    ): List<String> {
        return vaultJoin?.let { addDistinctPrefixToColumns(tempProjection, vaultJoin, newSelection) } ?: tempProjection
    }

    internal fun createStringMatcher(): StringMatcher {
        return StringMatcher()
    }

    /**
     * Only these two fields hold epoch-millisecond dates that are grouped by month.
     */
    private fun isDateField(field: Field): Boolean {
        return field == Field.TIMELINE_DATE || field == Field.DATE_UPLOADED
    }

    /**
     * Produces results only when the extra selection names IS_SCAN_PATH_ALBUMS. In that case each
     * distinct source path becomes one folder item, picked by getDistinctFolderItem using the
     * sorters. For any other extra selection the returned source is empty, and totalCount is
     * always the number of items added.
     */
    fun getDistinctFolderItemSource(
        matcher: Matcher,
        sorters: Set<Sorter> = emptySet(),
        extra: Matcher = Matcher.NONE,
        count: Limit = Limit.NO_LIMIT,
    ): FolderItemSource {
        val folderItems: MutableList<FolderItem> = ArrayList()
        val extraSelection = extra.selection
        if (extraSelection.contains(Field.IS_SCAN_PATH_ALBUMS.name)) {
            val sourceItemList = getSourceItemList(extraSelection)
            log.d(
                LOG_TAG,
                " Size of source list :: %d ",
                sourceItemList.size
            )
            for (sourcePathItem in sourceItemList) {
                val distinctMatcher = createScanPathAlbumMatcher(sourcePathItem, matcher)
                val folderItem = getDistinctFolderItem(extra, distinctMatcher, sorters)
                folderItem?.let {
                    folderItems.add(folderItem)
                }
            }

        } else {
            log.d(LOG_TAG, " Selection parameter not match scan path albums")
        }

        val clientSyncFolderItemSource = ClientSyncFolderItemSource()
        clientSyncFolderItemSource.folderItems = folderItems
        clientSyncFolderItemSource.totalCount = folderItems.size
        return clientSyncFolderItemSource
    }

    /**
     * Each cursor row holds one repository name plus one attribute name and content. Rows with the
     * same name are merged into one Repository through getRepositoryObject. Rows (A,k1,v1),
     * (A,k2,v2) and (B,k3,v3) produce A with two attributes and B with one. When excludeProtected
     * is true, rows with a non-null isProtected value are filtered out.
     */
    fun getListRepositories(excludeProtected: Boolean): Repositories? {
        log.d(LOG_TAG, "listRepositories")
        val vaultRepositories = Repositories()
        var vaultRepository: Repository
        val uri = repository.clientAttributesUri
        val projection = arrayOf(
            "name",
            "attributeName",
            "content"
        )
        var selection: String? = null
        if (excludeProtected) {
            selection = "isProtected IS NULL"
        }
        val repositoryList = ArrayList<Repository>()
        val cursor =
            executeDatabaseQuery(uri, projection, selection, null, null)
        cursor?.use { crs ->
            while (crs.moveToNext()) {
                val repoId = crs.getString(0)
                vaultRepository = getRepositoryObject(repoId, repositoryList)
                vaultRepository.name = repoId
                val attributes = getClientAttributes(
                    crs.getString(1),
                    crs.getString(2),
                    vaultRepository
                )
                vaultRepository.attributes = attributes ?: emptyList()
                // A repository found by getRepositoryObject is already in the list and is updated
                // in place, so only newly created ones are appended.
                if (!repositoryList.contains(vaultRepository)) {
                    repositoryList.add(vaultRepository)
                }
            }
            // repositoryList is assigned only when the cursor is non-null; otherwise the returned
            // Repositories keeps its default list.
            vaultRepositories.repositoryList = repositoryList
        }
        return vaultRepositories
    }

    /**
     * Searches linearly and returns the first repository whose name equals repoName. When none
     * matches it returns a new, empty Repository that is not added to repoList.
     */
    internal fun getRepositoryObject(repoName: String, repoList: List<Repository>): Repository {
        var vaultRepository = Repository()
        for (repositoryItem in repoList) {
            val name = repositoryItem.name
            if (repoName == name) {
                vaultRepository = repositoryItem
                break
            }
        }
        return vaultRepository
    }

    /**
     * Returns a new list holding the repository's existing attributes followed by the new pair.
     * The repository itself is not changed until the caller assigns the list. When either the name
     * or the value is null, it returns null.
     */
    internal fun getClientAttributes(
        attributeName: String?,
        attributeValue: String?,
        repo: Repository?,
    ): List<Attribute>? {
        log.d(
            LOG_TAG,
            "attributeName : %s and attributeValue : %s",
            attributeName,
            attributeValue
        )
        var attributes: MutableList<Attribute>?
        if (null != attributeName && null != attributeValue) {
            attributes = repo?.attributes?.toMutableList()

            if (attributes == null) {
                attributes = ArrayList()
            }

            val attribute =
                Attribute(attributeName, attributeValue)
            attributes.add(attribute)
        } else {
            attributes = null
        }
        return attributes
    }

    /**
     * Ignoring the field, any negative time shows unknownTimeline, because && binds tighter than
     * ||. For TIMELINE_DATE, a time equal to the configured timelineDateUnknown value does too. So
     * a time of -1 with DATE_UPLOADED still gives unknownTimeline. Next, DATE_UPLOADED at or past
     * the threshold gives localAssetsDate, and everything else is formatted by the converter.
     */
    fun getMonthYearString(date: Date, field: Field): String {
        log.d(
            LOG_TAG,
            "getMonthYearString(%s), date.getTime(): %d, getTimelineDateUnknown: %d",
            date,
            date.time,
            clientSyncConfigurable.timelineDateUnknown
        )
        var monthYearString = ""
        val showUnknownTimelineDate =
            field == Field.TIMELINE_DATE && date.time == clientSyncConfigurable.timelineDateUnknown || 0 > date.time
        if (showUnknownTimelineDate) {
            monthYearString = unknownTimeline
        } else if (field == Field.DATE_UPLOADED && date.time >= VERSION_CREATED_DATE_FOR_LOCAL_FILE) {
            monthYearString = localAssetsDate
        } else {
            monthYearString = converter.getDateFormatMMMYYYY(date)
        }
        return monthYearString
    }

    companion object {
        /**
         * The column order matters: each COLUMN_NAME_*_INDEX constant below names a position in
         * this list. For example, "size" sits at 20, which is COLUMN_NAME_SIZE_INDEX. Reordering
         * or inserting a column means updating those constants.
         */
        internal val FILE_PROJECTION = listOf(
            "_id",
            "file",
            "parentPath",
            "name",
            "extension",
            "repository",
            "contentToken",
            "checksum",
            "mimeType",
            "versionCreated",
            "timelineDate",
            "favorite",
            "width",
            "height",
            "album",
            "artist",
            "title",
            "track",
            "genre",
            "duration",
            "size",
            "contentPermissions",
            "contentPermissionsDetail",
            "said",
            "orientation",
            "latitude",
            "longitude",
            "reverseGeo",
            "imageInfo",
            "localFilePath",
            "nodeId",
        )
        internal const val COLUMN_ID_INDEX = 0
        const val COLUMN_NAME_FILE_INDEX = 1
        const val COLUMN_NAME_PARENT_PATH_INDEX = 2
        const val COLUMN_NAME_NAME_INDEX = 3
        const val COLUMN_NAME_EXTENSION_INDEX = 4
        const val COLUMN_NAME_REPOSITORY_INDEX = 5
        const val COLUMN_NAME_CONTENT_TOKEN_INDEX = 6
        const val COLUMN_NAME_CHECKSUM_INDEX = 7
        const val COLUMN_NAME_MIME_TYPE_INDEX = 8
        const val COLUMN_NAME_VERSION_CREATED_INDEX = 9
        const val COLUMN_NAME_TIMELINE_DATE_INDEX = 10
        const val COLUMN_NAME_FAVORITE_INDEX = 11
        const val COLUMN_NAME_WIDTH_INDEX = 12
        const val COLUMN_NAME_HEIGHT_INDEX = 13
        const val COLUMN_NAME_ALBUM_INDEX = 14
        const val COLUMN_NAME_ARTIST_INDEX = 15
        const val COLUMN_NAME_TITLE_INDEX = 16
        const val COLUMN_NAME_TRACK_INDEX = 17
        const val COLUMN_NAME_GENRE_INDEX = 18
        const val COLUMN_NAME_DURATION_INDEX = 19
        const val COLUMN_NAME_SIZE_INDEX = 20
        const val COLUMN_NAME_CONTENT_PERMISSIONS_INDEX = 21
        const val COLUMN_NAME_CONTENT_PERMISSIONS_DETAIL_INDEX = 22
        const val COLUMN_NAME_SMART_ALBUM_ID_INDEX = 23
        const val COLUMN_NAME_MEDIA_ORIENTATION_INDEX = 24
        const val COLUMN_NAME_LATITUDE_INDEX = 25
        const val COLUMN_NAME_LONGITUDE_INDEX = 26
        const val COLUMN_NAME_REVERSE_GEO_INDEX = 27
        const val COLUMN_NAME_IMAGE_INFO_INDEX = 28
        const val COLUMN_NAME_LOCAL_FILE_PATH_INDEX = 29
        const val COLUMN_NAME_NODE_ID_INDEX = 30
        private const val LOG_TAG = "ClientSyncVaultCache"
        /**
         * A month key starting with this prefix is shown as unknownTimeline instead of being
         * parsed.
         */
        private const val NEGATIVE_DATE_SIGN = "-"
        /**
         * Compared against epoch-millisecond times: DATE_UPLOADED values at or above it display
         * localAssetsDate.
         */
        private const val VERSION_CREATED_DATE_FOR_LOCAL_FILE = 4980000000000L
        /**
         * These labels are the same text as the aggregate expressions, so getColumnIndex can find
         * each aggregate column by this text.
         */
        const val COLUMN_MAX_CONTENT_PERMISSIONS = "MAX(contentPermissions)"
        const val COLUMN_MAX_CONTENT_PERMISSIONS_DETAIL = "MAX(contentPermissionsDetail)"
        const val COLUMN_SUM_SIZE = "SUM(size)"
        const val COLUMN_COUNT_ALL = "COUNT(*)"
    }
}
