/*
 * Reads the platform MediaStore to list the device folders (buckets) that hold files of the
 * requested backup source types, and to count and size the files of one folder. getFoldersList
 * first drops source types whose permission is missing. It then builds a SQL selection per type (a
 * media type, or document extensions, minus the configured exclude paths) and runs it against each
 * external content URI. Each row becomes a SourceItem; album ids are then patched and device root
 * folders removed. getFolderInfos builds a bucket-scoped selection and sums the count and size
 * over all URIs. The request builders keep their placeholders and parameter lists in the same
 * order.
 */
package com.minonia.android.features.scanpathalbums.local

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.features.refinepaths.BackupPathHelper
import com.minonia.android.features.refinepaths.model.SourceItem
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImpl
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.android.os.Build
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Provider

class FolderScanner @Inject constructor(
    private val log: Log,
    private val apiConfigManager: ApiConfigManager,
    private val build: Build,
    private val context: Context,
    private val dataStorage: DataStorage,
    private val permissionManagerProvider: Provider<PermissionManager>,
    private val localFileBrowserImplFactory: LocalFileBrowserImpl.Factory,
    private val assetScannerUtil: AssetScannerUtil,
    private val backupPathHelper: BackupPathHelper,
    private val mediaStoreHelper: MediaStoreHelper,
) {
    companion object {
        private const val LOG_TAG = "FolderScanner"

        /**
         * Column positions in PROJECTION_FOLDER_INFO: the aggregate count is at 0 and the summed
         * size at 1.
         */
        const val INDEX_COLUMN_COUNT = 0
        const val INDEX_COLUMN_SIZE = 1

        /**
         * The builder's folder-item columns come first, then bucket id and bucket display name.
         * The two index values below depend on this order.
         */
        val PROJECTION_FOLDERS_LIST = AssetFolderItemBuilder.PROJECTION_FOLDERS_ITEM + arrayOf(
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
        )
        /**
         * Aggregate columns, so a query returns one row with the number of matching files and
         * their total size.
         */
        val PROJECTION_FOLDER_INFO = arrayOf(
            "count(" + MediaStore.Files.FileColumns._ID + ")",
            "sum(" + MediaStore.Files.FileColumns.SIZE + ")",
        )

        /**
         * Source types that need the media permissions. filtersSourceTypes drops them as a group.
         */
        val MEDIA_SOURCES_TYPE = arrayOf(
            "photos.sync",
            "videos.sync",
            "music.sync",
        )
        /**
         * Source types that need all-files access; they are matched by file extension, not by
         * media type.
         */
        val DOCUMENT_SOURCES_TYPE = arrayOf(
            "document.sync",
        )

        /**
         * The appended columns follow the builder's columns: if that projection has n entries,
         * bucket id is at n and display name at n + 1.
         */
        val INDEX_COLUMN_BUCKET_ID = AssetFolderItemBuilder.PROJECTION_FOLDERS_ITEM.size
        val INDEX_COLUMN_BUCKET_DISPLAY_NAME = AssetFolderItemBuilder.PROJECTION_FOLDERS_ITEM.size.inc()

        /**
         * Document and unknown types map to MEDIA_TYPE_NONE, so the request builders handle
         * document.sync separately through extensions.
         */
        fun getMediaType(sourceType: String): Int {
            return when (sourceType) {
                "photos.sync" -> FileColumns.MEDIA_TYPE_IMAGE
                "videos.sync" -> FileColumns.MEDIA_TYPE_VIDEO
                "music.sync" -> FileColumns.MEDIA_TYPE_AUDIO

                else -> FileColumns.MEDIA_TYPE_NONE
            }
        }
    }

    /**
     * Returns (file count, total size) for one bucket across all content URIs. Both start at -1,
     * so a -1 result means no URI returned a row. The first row replaces the sentinels and later
     * rows add to them, e.g. rows (3, 100) and (2, 50) give (5, 150).
     */
    fun getFolderInfos(
        bucketId: Int, sourceTypes: List<String>,
    ): Pair<Int, Long> {
        // The same selection and parameters are reused for every URI.
        val (request: String, parameters) = createRequestForFolderInfo(bucketId, sourceTypes)

        var count = -1
        var size = -1L

        val uris = getExternalContentUris()

        uris.forEach { uri ->
            log.d(LOG_TAG, "getFolderInfos(), query for uri: %s", uri)

            context.contentResolver.query(
                uri,
                PROJECTION_FOLDER_INFO,
                request,
                parameters,
                null,
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Only size is tested, but both values are set together, so count and size
                    // stay in step.
                    if (size == -1L) {
                        size = cursor.getLong(INDEX_COLUMN_SIZE)
                        count = cursor.getInt(INDEX_COLUMN_COUNT)
                    } else {
                        size += cursor.getLong(INDEX_COLUMN_SIZE)
                        count += cursor.getInt(INDEX_COLUMN_COUNT)
                    }
                }
            }
        }

        return Pair(count, size)
    }

    /**
     * Gives the path exactly one leading slash and strips one trailing slash, e.g. "DCIM/Camera/"
     * becomes "/DCIM/Camera". This matches the slash-free form used by the root-folder filter.
     */
    internal fun getFolderPath(path: String): String = if (path.startsWith("/")) {
        path
    } else {
        "/$path"
    }.removeSuffix("/")

    /**
     * Returns an empty list when no source types are given. Each URI is queried on its own, and an
     * exception from one URI is logged before the loop moves to the next. Results from all URIs go
     * into one list.
     */
    fun getFoldersList(sourceTypes: List<String>): List<SourceItem> {
        val folders = ArrayList<SourceItem>()
        // Used only to turn the current cursor row into a FolderItem.
        val localFileBrowserImpl = localFileBrowserImplFactory.create(listOf())
        // Holds folder items of data class type 16, keyed by their Long identifier, so their
        // albumId attribute can be rewritten after all URIs are read.
        val folderIdToAlbumIdMap = HashMap<Long, FolderItem>()

        if (sourceTypes.isNotEmpty()) {
            val uris = getExternalContentUris()

            uris.forEach { uri ->
                log.d(LOG_TAG, "getFoldersList(), create request for uri: %s", uri)

                /** Get the filtered list of source types not allowed in source list. */
                val filteredSourceTypes: List<String> = filtersSourceTypes(sourceTypes)

                // The parameters are positional and must line up with the placeholders in the
                // request, in the same order.
                val (request: String, parameters: Array<String>) = createRequestForFoldersList(filteredSourceTypes)

                try {
                    val projection = PROJECTION_FOLDERS_LIST
                    val queryArgs =
                        Bundle().apply {
                            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, request)
                            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, parameters)

                            // On Android R and above, rows are grouped by bucket id with a HAVING
                            // clause. Below R no grouping is requested, and duplicate buckets are
                            // removed in the loop instead.
                            if (build.isDeviceCompatibleWithAndroidR()) {
                                putStringArray(
                                    ContentResolver.QUERY_ARG_GROUP_COLUMNS,
                                    arrayOf(FileColumns.BUCKET_ID),
                                )
                                putStringArray(
                                    ContentResolver.QUERY_ARG_SQL_HAVING,
                                    arrayOf("MIN(${FileColumns.MEDIA_TYPE})"),
                                )
                            }

                            // Sorts folders by their lowest media type, then by bucket name
                            // ignoring case.
                            putString(
                                ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                                "MIN(${FileColumns.MEDIA_TYPE}), UPPER(${FileColumns.BUCKET_DISPLAY_NAME}) ASC",
                            )
                        }

                    query(uri, projection, queryArgs)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            log.d(LOG_TAG, "getFoldersList(), cursor.count: %d", cursor.count)
                            do {
                                val folderName =
                                    cursor.
                                    getString(
                                        INDEX_COLUMN_BUCKET_DISPLAY_NAME,
                                    )

                                // Rows with a null bucket name, or a null path in the folder
                                // projection, are skipped without creating an item.
                                folderName?.let { name ->
                                    val folderId =
                                        cursor.getInt(INDEX_COLUMN_BUCKET_ID)

                                    // path column of the folder projection
                                    val folderPath =
                                        cursor.
                                        getString(2)

                                    folderPath?.let { rawPath ->
                                        val path = getFolderPath(rawPath)

                                        log.d(
                                            LOG_TAG, "getFoldersList(), folderName: %s, folderId: %d, folderPath: %s",
                                            name, folderId, path,
                                        )

                                        // Reads the same cursor row again to build the full folder
                                        // item, including its attributes.
                                        val folderItem =
                                            localFileBrowserImpl.
                                            createFolderItemFromCursor(cursor, uri)

                                        log.d(
                                            LOG_TAG, "getFoldersList(), folderItem, name: %s, size: %d, type: %d",
                                            folderItem.name, folderItem.size, folderItem.dataClassType,
                                        )

                                        // The map key is the item's own identifier, which shadows
                                        // the bucket id here. Items whose identifier is not a Long
                                        // are not recorded.
                                        if (folderItem.dataClassType == 16L) {
                                            (folderItem.identifier as? Long)?.let { folderId ->
                                                folderIdToAlbumIdMap[folderId] = folderItem
                                            }
                                        }

                                        /** filter duplicates for devices below Android R. */
                                        if (!build.isDeviceCompatibleWithAndroidR()) {
                                            // Below R the first row seen for a bucket id is kept.
                                            // Later rows with the same id are dropped, even when
                                            // they come from another volume URI, because the list
                                            // spans all URIs.
                                            val existingFolderInSourceList =
                                                folders.
                                                find { it.sourceBucketId == folderId }
                                            if (existingFolderInSourceList == null) {
                                                folders.add(
                                                    SourceItem(
                                                        path, name, folderId, folderItem,
                                                    ),
                                                )
                                            }
                                        } else {
                                            // No duplicate check here; the bucket grouping
                                            // requested above is relied on instead.
                                            folders.add(
                                                SourceItem(
                                                    path, name, folderId, folderItem,
                                                ),
                                            )
                                        }
                                    }
                                }
                            } while (cursor.moveToNext())
                        }
                    }
                } catch (e: Exception) {
                    // Failures are swallowed per URI, so the folders from other URIs are still
                    // returned.
                    log.e(LOG_TAG, "Exception in getFoldersList", e)
                }
            }
            // update music albumIds type with appropriate value
            if (folderIdToAlbumIdMap.isNotEmpty()) {
                // Asks for (identifier, album id) pairs and writes each album id as text into the
                // matching item's albumId attribute. The FolderItem objects are the same ones held
                // by the SourceItems, so the change shows in the returned list. Items without such
                // an attribute, or without a returned pair, keep their value.
                val folderIdList = folderIdToAlbumIdMap.keys.toMutableList()
                val folderIdsToAlbumIdsMappingList =
                    assetScannerUtil.
                    getAlbumMusicIds(folderIdList)

                folderIdsToAlbumIdsMappingList.forEach { (folderId, albumId) ->
                    val matchedFolderItem = folderIdToAlbumIdMap[folderId]
                    if (matchedFolderItem != null) {
                        val matchedAlbumIdAttribute =
                            matchedFolderItem.attributes.
                            firstOrNull { attribute -> attribute.name == "albumId" }
                        matchedAlbumIdAttribute?.value = albumId.toString()
                    }
                }
            }

           // Runs after every URI and the album fix-up, so sources whose path is a device root
           // folder are never returned.
           filterSourcesBasedOnRootDirectories(folders, dataStorage.getDeviceSpecificRootFolders())
        }


        return folders
    }

    /**
     * Drops all media types when the media permissions are missing, and the document type when
     * all-files access is missing. Each check tests the original list but filters the running
     * result, so both removals can apply. For example, [photos.sync, document.sync] with neither
     * permission gives an empty list.
     */
    internal fun filtersSourceTypes(sourceTypes: List<String>): List<String> {
        var filteredSourceTypes = sourceTypes

        /**
         * Drop media source types when the media permissions are not granted.
         */
        val permissionManager = permissionManagerProvider.get()
        if ((sourceTypes.containsAtLeastOneElement(MEDIA_SOURCES_TYPE)) &&
            !permissionManager.checkSelfPermissions(context, permissionManager.mediaPermissions)
        ) {
            filteredSourceTypes = filteredSourceTypes.filterNot { sourceType ->
                MEDIA_SOURCES_TYPE.contains(sourceType)
            }
        }

        /**
         * Drop document source types when all files access is not granted.
         */
        if ((sourceTypes.containsAtLeastOneElement(DOCUMENT_SOURCES_TYPE)) &&
            !permissionManager.isAllFilesAccessGranted
        ) {
            filteredSourceTypes = filteredSourceTypes.filterNot { sourceType ->
                DOCUMENT_SOURCES_TYPE.contains(sourceType)
            }
        }

        return filteredSourceTypes
    }

    /**
     * Example: bucket 5, types [photos.sync, document.sync], extensions [pdf, doc] give
     * "BUCKET_ID=? AND (MEDIA_TYPE IN(?)OR(DISPLAY_NAME LIKE ? OR DISPLAY_NAME LIKE ?))". The
     * parameters are [5, image type, %.pdf, %.doc].
     */
    internal fun createRequestForFolderInfo(bucketId: Int, sourceTypes: List<String>): Pair<String, Array<String>> {
        val request = StringBuffer()
        val parameters = ArrayList<String>()
        // True when document.sync is in the list. The media-type test and the extension tests are
        // then wrapped in one pair of parentheses, so the bucket condition applies to both sides
        // of the OR.
        val documentTypeExist = sourceTypes.filter { it != "document.sync" }.let { it.size != sourceTypes.size }

        request.append("${FileColumns.BUCKET_ID}=? AND ")

        if (documentTypeExist) {
            request.append("(")
        }

        /**
         * Match the bucket id together with the media types.
         */
        request.append("${FileColumns.MEDIA_TYPE} IN(")

        // The bucket id goes first to match the first placeholder. Media types follow in list
        // order, then extensions.
        parameters.add("$bucketId")

        sourceTypes.filter { it != "document.sync" }.forEachIndexed { index, sourceType ->
            request.append("?")
            parameters.add("${getMediaType(sourceType)}")
            // A comma goes between placeholders but not after the last one.
            if (index < sourceTypes.filter { it != "document.sync" }.size - 1) {
                request.append(",")
            }
        }

        request.append(")")

        if (documentTypeExist) {
            val documentFileExtensions = apiConfigManager.documentFileExtensions
            request.append("OR(")

            // The configured extensions must be non-null when documents are requested; a null
            // value throws here.
            documentFileExtensions!!.forEachIndexed { index, extension ->
                if (index > 0) {
                    request.append(" OR ")
                }
                request.append("${FileColumns.DISPLAY_NAME} LIKE ?")

                parameters.add("%.$extension")
            }
            request.append("))")
        }

        log.d(LOG_TAG, "createRequestForFolderInfo, request = %s, parameters = %s", request.toString(), parameters.joinToString())

        return Pair(request.toString(), parameters.toTypedArray())
    }

    /**
     * Builds one parenthesised clause per source type and joins the clauses with OR. Each clause
     * matches its media type, or any document extension, and ANDs in one NOT LIKE test per exclude
     * path. For [photos.sync] with exclude paths [a, b] the result is "(MEDIA_TYPE=? AND (PATH NOT
     * LIKE ? AND PATH NOT LIKE ?))". The parameters are [image type, rule(a), rule(b)].
     */
    internal fun createRequestForFoldersList(
        sourceTypes: List<String>,
    ): Pair<String, Array<String>> {
        val query = StringBuffer()
        val parameters = ArrayList<String>()

        sourceTypes.forEachIndexed { index, sourceType ->
            val pathsToBeFiltered = getPathsToBeFiltered(sourceType)

            query.append("(")

            if (sourceType == "document.sync") {
                includeExtensions(apiConfigManager.documentFileExtensions, query, parameters)
            } else {
                query.append(FileColumns.MEDIA_TYPE)
                    .append("=?")
                parameters.add("${getMediaType(sourceType)}")
            }

            // Without exclude paths the clause closes at once. With them, the type test and the
            // exclusions are combined with AND inside the same outer parentheses.
            if (pathsToBeFiltered.isEmpty()) {
                query.append(")")
            } else {
                query.append(" AND (")
                excludePaths(pathsToBeFiltered, query, parameters)
                query.append("))")
            }

            if (index < sourceTypes.size - 1) {
                query.append(" OR ")
            }
        }

        log.d(LOG_TAG, "createRequestForFoldersList, request = %s", query.toString())
        log.d(LOG_TAG, "createRequestForFoldersList, parameters = %s", parameters.joinToString())

        return Pair(query.toString(), parameters.toTypedArray())
    }

    /**
     * Returns the configured exclude paths for the type with empty entries removed, so no blank
     * NOT LIKE rule is produced. Unknown types get none.
     */
    internal fun getPathsToBeFiltered(sourceType: String): Array<String> {
        return when (sourceType) {
            "photos.sync" -> {
                BackupPathHelper.getPhotoExcludePathArray(apiConfigManager)
                    .filter { it.isNotEmpty() }.toTypedArray()
            }
            "videos.sync" -> {
                BackupPathHelper.getVideoExcludePathArray(apiConfigManager)
                    .filter { it.isNotEmpty() }.toTypedArray()
            }

            "music.sync" -> {
                BackupPathHelper.getMusicExcludePathArray(apiConfigManager)
                    .filter { it.isNotEmpty() }.toTypedArray()
            }

            "document.sync" -> {
                BackupPathHelper.getDocumentExcludePathArray(apiConfigManager)
                    .filter { it.isNotEmpty() }.toTypedArray()
            }

            else -> arrayOf()
        }
    }

    /**
     * Joins one NOT LIKE test per path with AND. Each path is turned into a pattern by
     * backupPathHelper, in placeholder order.
     */
    private fun excludePaths(pathsToBeFiltered: Array<String>, query: StringBuffer, parameters: ArrayList<String>) {
        pathsToBeFiltered.forEachIndexed { index, path ->
            query.append(getPathColumn())
                .append(" NOT LIKE ?")

            parameters.add(backupPathHelper.getSqlFilterPathRule(path))

            if (index < pathsToBeFiltered.size - 1) {
                query.append(" AND ")
            }
        }
    }

    /**
     * Joins DISPLAY_NAME LIKE tests with OR inside parentheses. Each extension becomes a "%.ext"
     * pattern, so "pdf" matches any name ending in ".pdf".
     */
    private fun includeExtensions(documentSourceType: Array<String>, query: StringBuffer, parameters: ArrayList<String>) {
        query.append("(")
        documentSourceType.forEachIndexed { index, extension ->
            if (index > 0) {
                query.append(" OR ")
            }

            query.append(FileColumns.DISPLAY_NAME)
                .append(" LIKE ?")

            parameters.add("%.$extension")
        }
        query.append(")")
    }

    /**
     * Removes a single trailing slash, e.g. "/a/b/" becomes "/a/b"; other paths are returned
     * unchanged.
     */
    internal fun removeSlash(path: String): String {
        var thePath = path
        if (thePath.endsWith("/")) {
            thePath = thePath.substring(0, path.length - 1)
        }
        return thePath
    }

    /**
     * Removes, in place, every source whose path equals a root path either as given or with one
     * trailing slash removed. Source paths never end in a slash after getFolderPath, hence the
     * second comparison. A null array, an empty list and empty root entries are all skipped.
     */
    internal fun filterSourcesBasedOnRootDirectories(
        sourceItemList: ArrayList<SourceItem>,
        pathArray: Array<String>?,
    ) {
        pathArray?.let {
            if (sourceItemList.isNotEmpty()) {
                for (deviceRootPath in pathArray) {
                    if (deviceRootPath.isNotEmpty()) {
                        sourceItemList.removeAll { sourceItem ->
                            sourceItem.sourcePath.equals(deviceRootPath) ||
                                sourceItem.
                                sourcePath.
                                equals(removeSlash(deviceRootPath))
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the Bundle of SQL arguments straight to the ContentResolver. The cursor may be null,
     * and the caller closes it.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    fun query(uri: Uri, projection: Array<out String>, queryArgs: Bundle): Cursor? =
        context.contentResolver.query(uri, projection, queryArgs, null)

    /**
     * On R and above there is one external files URI. Below R there is one files URI per storage
     * volume from mediaStoreHelper, which is why callers merge results across URIs.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getExternalContentUris(): List<Uri> = if (build.isDeviceCompatibleWithAndroidR()) {
        listOf(MediaStore.Files.getContentUri("external"))
    } else {
        mediaStoreHelper.getStorageVolumes().map { MediaStore.Files.getContentUri(it) }
    }

    /**
     * Column used for the NOT LIKE exclude-path tests.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getPathColumn(): String = MediaStoreHelper.getPathColumn()
}


/**
 * True if this list holds any element of the array; an empty array gives false.
 */
fun List<String>.containsAtLeastOneElement(list: Array<String>): Boolean = list.any {
    this.contains(it)
}
