/*
 * Pages files out of the MediaStore Files tables for a local scan, filtered by media type, by
 * optional document extensions and by an optional bucket. folderItems builds one SQL selection
 * with createRequest, wraps it with offset and limit in a query Bundle through createQuery, and
 * runs it against each chosen external content Uri, turning every row into an item through
 * AssetFolderItemBuilder. The Uri list comes from getExternalContentUris, and the count methods
 * run a count(_id) query with a selection from createRequest. Only paged reads are offered;
 * single-item lookup and request throw.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.interfaces.PageFolderItemTransformation
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.PaginatedFolderItemSource
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.android.os.Build
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Implementation of [PaginatedFolderItemSource] for the local Scan.
 */
class LocalPaginatedFolderItemSource @AssistedInject constructor(
    private val log: Log,
    private val context: Context,
    private val assetScannerConfigurable: AssetScannerConfigurable,
    private val assetFolderItemBuilder: AssetFolderItemBuilder,
    private val build: Build,
    private val mediaStoreHelper: MediaStoreHelper,
    @Assisted private val dataClasses: Array<String>,
    @Assisted private val bucketId: Int,
    @Assisted private val transformation: PageFolderItemTransformation?
) : PaginatedFolderItemSource {

    /**
     * Not supported: this source does not give access to a single [FolderItem]
     */
    override fun folderItem(index: Int): FolderItem {
        throw UnsupportedOperationException()
    }

    /**
     * Lookup by identifier is not offered either and always throws.
     */
    override fun folderItem(identifier: Any): FolderItem? {
        throw UnsupportedOperationException()
    }

    override fun request(completion: (Boolean, Throwable?) -> Unit) {
        throw UnsupportedOperationException()
    }

    override fun folderItems(offset: Int, count: Int): List<FolderItem> {
        // The count is only a capacity hint, but a negative count makes ArrayList throw
        // IllegalArgumentException.
        val items = ArrayList<FolderItem>(count)
        val uris = getExternalContentUris()
        val externalUris = ArrayList<Uri>()

        if (uris.isNotEmpty()) {
            // With several volumes, the match count of the first volume decides which Uris to
            // query; getCount(uri) counts without the bucket filter. Example: first volume has 50
            // matches; offset 20, count 10 gives 50 > 30, so only the first is queried; offset 60
            // gives 50 < 60, so only the second; offset 45, count 10 queries all. The same offset
            // and count go to every queried Uri.
            if (uris.size > 1) {
                val columnCount = getCount(uris[INDEX_COLUMN_COUNT])
                if (columnCount > offset + count) {
                    externalUris.add(uris[INDEX_COLUMN_COUNT])
                } else if (columnCount < offset) {
                    externalUris.add(uris[INDEX_COLUMN_COUNT + 1])
                } else {
                    externalUris.addAll(uris)
                }
            } else {
                externalUris.addAll(uris)
            }

            // The selection is built once and reused for every Uri in this page.
            val request = createRequest(bucketId)

            externalUris.forEach { externalUri ->
                try {
                    // The Bundle overload lets the provider apply offset and limit itself.
                    val cursor = query(
                        externalUri,
                        AssetFolderItemBuilder.PROJECTION_FOLDERS_ITEM,
                        createQuery(request, offset, count)
                    )
                    cursor?.use {
                        // An empty cursor fails moveToFirst, so that Uri adds nothing.
                        if (cursor.moveToFirst()) {
                            log.d(
                                LOG_TAG,
                                "folderItems(offset: %d, count: %d), cursor.count: %d",
                                offset,
                                count,
                                cursor.count
                            )
                            do {
                                // Items that are not AssetFolderItem are still added, just without
                                // the two attributes.
                                val item = assetFolderItemBuilder.createFolderItemFromCursor(cursor, externalUri)
                                (item as? AssetFolderItem)?.addAttribute(
                                    "file_status",
                                    "PENDING"
                                )
                                (item as? AssetFolderItem)?.addAttribute(
                                    "media_store_uri",
                                    externalUri.toString()
                                )
                                items.add(item)
                            } while (cursor.moveToNext())
                        }
                    }
                } catch (e: Exception) {
                    // A failure on one Uri is only logged; the loop goes on, so the page may hold
                    // rows from the other Uris only.
                    log.e(LOG_TAG, "Exception in folderItems", e)
                }
            }
            // The transformation sees the whole page once, after all Uris, and only when some Uri
            // existed; its result is not used, and the items list is returned.
            transformation?.transform(items)
        }

        return items
    }

    /**
     * Counts with the bucket filter and gives back the first result that has a row.
     */
    override val count: Int
        get() = getCount(bucketId)

    override fun identifier(folderItem: FolderItem): Any = folderItem.identifier

    internal fun createRequest(
        bucketId: Int = 0
    ): Pair<String, Array<String?>> {
        // A "0" data class means the document option, which doesn't map to a media type.
        // So an "OR" part is added to the request that catches all files with the listed
        // document extensions
        val list = dataClasses.map {
            // Any data class that is not a number is treated as 0, the document option.
            try {
                it.toInt()
            } catch (ignored: Exception) {
                0
            }
        }
        val hasDocument = list.contains(0)
        val mediaType = list.filter { it != 0 }

        // Example: dataClasses ["1","3","0"], bucketId 7, extensions ["pdf","txt"] give
        // "BUCKET_ID=? AND (MEDIA_TYPE IN(?,?)OR(DISPLAY_NAME LIKE ? OR DISPLAY_NAME LIKE ?))"
        // with parameters ["7","1","3","%.pdf","%.txt"], using the column values of those
        // constants.
        val request = StringBuffer()
        val parameters = ArrayList<String?>()
        // A bucketId of 0 means no bucket filter, which is the default used by getCount(uri).
        if (bucketId != 0) {
            request.append(MediaStore.Files.FileColumns.BUCKET_ID + "=? AND ")
            parameters.add(bucketId.toString())
        }
        request.append("(")
        request.append(MediaStore.Files.FileColumns.MEDIA_TYPE + " IN(")
        // Each type gets its own placeholder, so values reach the provider as bound arguments and
        // not as SQL text.
        mediaType.forEachIndexed { index, value ->
            request.append("?")
            parameters.add(value.toString())
            if (index < mediaType.size - 1) {
                request.append(",")
            }
        }
        request.append(")")

        if (hasDocument) {
            val index = assetScannerConfigurable.getDocumentFileExtensions()
            request.append("OR(")
            index.forEachIndexed { currentIndex, element ->
                if (currentIndex > 0) {
                    request.append(" OR ")
                }
                request.append(MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ?")
                // The pattern matches any display name ending in a dot and the extension.
                parameters.add("%.$element")
            }
            request.append(")")
        }
        request.append(")")
        val result =
            Pair(request.toString(), parameters.toTypedArray())
        log.d(
            LOG_TAG,
            "createRequest, request = %s, parameters = %s",
            result.first,
            result.second.joinToString()
        )
        return result
    }

    internal fun createQuery(
        selection: Pair<String, Array<String?>>,
        offset: Int,
        count: Int
    ): Bundle =
        Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.first)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selection.second)
            // Zero or negative values leave offset and limit out, so the provider returns from the
            // start or without a limit.
            if (offset > 0) {
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
            if (count > 0) {
                putInt(ContentResolver.QUERY_ARG_LIMIT, count)
            }
        }

    internal fun getCount(bucketId: Int): Int {
        val request = createRequest(bucketId)
        val uris = getExternalContentUris()
        // Returns as soon as one Uri gives a row, so only the first answering volume is counted.
        for (item in uris) {
            val cursor = context.contentResolver.query(
                item,
                PROJECTION_FOLDER_COUNT,
                request.first,
                request.second,
                null
            )
            cursor?.use { curs ->
                if (curs.moveToFirst()) {
                    return curs.getInt(0)
                }
            }
        }
        return 0
    }

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getExternalContentUris(): List<Uri> =
        if (build.isDeviceCompatibleWithAndroidR) {
            // From Android R, one Uri spans every external volume; before it, each storage volume
            // from MediaStoreHelper gets its own Uri.
            listOf(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL))
        } else {
            mediaStoreHelper.getStorageVolumes().map {
                MediaStore.Files.getContentUri(it)
            }
        }

    /**
     * Counts matches on one Uri with no bucket filter; folderItems uses it to choose between
     * volumes.
     */
    internal fun getCount(uri: Uri): Int {
        val request = createRequest()
        val cursor = context.contentResolver.query(
            uri,
            PROJECTION_FOLDER_COUNT,
            request.first,
            request.second,
            null
        )
        cursor?.use { curs ->
            if (curs.moveToFirst()) {
                return curs.getInt(0)
            }
        }
        return 0
    }

    @ExcludeNotGeneratedFromCodeCoverage
    fun query(uri: Uri, projection: Array<String>, queryArgs: Bundle): Cursor? =
        context.contentResolver.query(uri, projection, queryArgs, null)

    /**
     * Dagger injects the other constructor values; callers pass only the data classes, bucket and
     * transformation.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            dataClasses: Array<String>,
            bucketId: Int,
            transformation: PageFolderItemTransformation?
        ): LocalPaginatedFolderItemSource
    }

    companion object {
        private val LOG_TAG = "LocalPaginatedFolderItemSource"
        /**
         * Used in folderItems as the list index of the first Uri, whose count picks the Uris to
         * query.
         */
        const val INDEX_COLUMN_COUNT = 0
        /**
         * An aggregate projection yields a single row whose first column is read with getInt(0).
         */
        val PROJECTION_FOLDER_COUNT = arrayOf("count(_id)")
    }
}
