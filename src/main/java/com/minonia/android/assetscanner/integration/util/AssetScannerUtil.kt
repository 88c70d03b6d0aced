/*
 * Turns media store queries and scanned folder items into description items and resolves local
 * file paths. createSingleDescriptionItem picks a builder method by the query's item type and then
 * by its density (slim, full or ID), and returns null when no branch matches or a builder throws.
 * The song check and the path-as-file check are open so subclasses can widen them. The album
 * helpers query MediaStore through a content resolver and close their cursors with use.
 */
package com.minonia.android.assetscanner.integration.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import javax.inject.Inject
import kotlin.io.use

/**
 * Utility functions for AssetScanner.
 */
open class AssetScannerUtil @Inject constructor(
    private val descriptionItemBuilder: DescriptionItemBuilder,
    private val storage: Storage,
    private val log: Log,
    private val contentResolver: ContentResolver
) {

    /**
     * Only the full picture query comes here; it stamps the query's sorting and the caller's index
     * onto the built item.
     */
    private fun buildPictureDescriptionItem(
        folderItem: FolderItem, searchQuery: ListQueryDto, index: Int): DescriptionItem {
        val descriptionItem =
            descriptionItemBuilder.createSinglePictureDescriptionItem(folderItem)
        descriptionItem.sortInfo = searchQuery.sorting
        descriptionItem.contentNumber = index
        return descriptionItem!!
    }

    private fun ifQueryDocument(searchQuery: ListQueryDto): Boolean {
        return "DOCUMENT" == searchQuery.typeOfItem
    }

    private fun ifQueryTypeOfAnyPicture(searchQuery: ListQueryDto): Boolean {
        return "PICTURE" == searchQuery.typeOfItem
    }

    private fun ifQueryTypeofAnyMovie(searchQuery: ListQueryDto): Boolean {
        return "MOVIE" == searchQuery.typeOfItem
    }

    private fun isFullQuery(listQueryDto: ListQueryDto): Boolean {
        return ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.queryDensity
    }

    private fun isIdQuery(listQueryDto: ListQueryDto): Boolean {
        return ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.queryDensity
    }

    private fun isSlimQuery(listQueryDto: ListQueryDto): Boolean {
        return ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.queryDensity
    }

    open fun isTypeSong(queryDto: ListQueryDto): Boolean {
        return "SONG" == queryDto.typeOfItem
    }

    /**
     * The list is cast and appended in place, so the caller must pass a list that is mutable at
     * runtime.
     */
    fun addAttribute(listAttribute: List<Attribute>, name: String, value: String?) {
        val att = Attribute()
        att.name = name
        att.value = value
        (listAttribute as MutableList<Attribute>).add(att)
    }

    fun closeCursor(cursor: Cursor?) {
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
    }

    /**
     * Checks run in this order: movie, song, picture, document. A type match with an unknown
     * density falls through to the later checks and ends in null. Document queries always use the
     * search item, whatever the density. Any exception is logged and turns into null, so callers
     * must handle a null result.
     */
    fun createSingleDescriptionItem(listQueryDto: ListQueryDto, folderItem: FolderItem,
                                    index: Int = 0): DescriptionItem? {
        try {
            if (ifQueryTypeofAnyMovie(listQueryDto)) {
                if (isSlimQuery(listQueryDto)) {
                    return descriptionItemBuilder.createSlimSingleMovieDescriptionItem(folderItem)
                } else if (isFullQuery(listQueryDto)) {
                    return descriptionItemBuilder.createSingleMovieDescriptionItem(folderItem, storage)
                } else if (isIdQuery(listQueryDto)) {
                    return descriptionItemBuilder.createIdSingleMovieDescriptionItem(folderItem)
                }
            }
            // isTypeSong is open, so a subclass that widens it sends more item types into this
            // song branch.
            if (isTypeSong(listQueryDto)) {
                if (isSlimQuery(listQueryDto)) {
                    return descriptionItemBuilder.createSlimSingleSongDescriptionItem(folderItem)
                } else if (isFullQuery(listQueryDto)) {
                    return descriptionItemBuilder.createSingleSongDescriptionItem(folderItem,
                            this, storage)
                } else if (isIdQuery(listQueryDto)) {
                    return descriptionItemBuilder.createIdSingleSongDescriptionItem(folderItem)
                }
            }
            if (ifQueryTypeOfAnyPicture(listQueryDto)) {
                if (isSlimQuery(listQueryDto)) {
                    return descriptionItemBuilder.createSlimSinglePictureDescriptionItem(folderItem)
                } else if (isFullQuery(listQueryDto)) {
                    // Only the full picture branch uses index; the other branches ignore it.
                    return buildPictureDescriptionItem(folderItem, listQueryDto, index)
                } else if (isIdQuery(listQueryDto)) {
                    return descriptionItemBuilder.createIdSinglePictureDescriptionItem(folderItem)
                }
            }
            if (ifQueryDocument(listQueryDto)) {
                return descriptionItemBuilder.getSearchDescriptionItem(folderItem)
            }
        } catch (e: SecurityException) {
            log.e(LOG_TAG, "securityException :", e)
        } catch (e: IllegalArgumentException) {
            log.e(LOG_TAG, "illegalArgumentException :", e)
        } catch (e: Exception) {
            log.e(LOG_TAG, "exception :", e)
        }
        return null
    }

    fun formatResolution(width: String, height: String): String {
        return "$width x $height"
    }

    /**
     * Maps each given music id to its album id. For ids [5, 9] the selection becomes "_id IN(?,?)"
     * followed by the artist condition, with params ["5", "9", MediaStore.UNKNOWN_STRING]. Ids
     * with no matching row, or whose artist is the unknown string, are left out of the map.
     */
    fun getAlbumMusicIds(musicIds: MutableList<Long>): MutableMap<Long, Long> {
        val hashAlbumMusicIds = HashMap<Long, Long>()
        val query = StringBuilder(BaseColumns._ID)
        query.append(" IN(")
        var first = true
        val selectionParams = ArrayList<String>()
        for (id in musicIds) {
            val airId = id
            // The first placeholder gets no leading comma, so ids [5, 9] produce "?,?" rather than
            // ",?,?".
            if (first) {
                first = false
            } else {
                query.append(",")
            }
            query.append("?")
            selectionParams.add(airId.toString())
        }
        query.append(")")
        // Exclude music whose artist is unknown
        query.append("AND ").append(MediaStore.Audio.Media.ARTIST).append("<>?")
        selectionParams.add(MediaStore.UNKNOWN_STRING)
        val selectionMusics = query.toString()
        val columns = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID)
        contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                selectionMusics, selectionParams.toTypedArray(), null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val musicId = cursor.getLong(0)
                    val albumId = cursor.getLong(1)
                    hashAlbumMusicIds[musicId] = albumId
                } while (cursor.moveToNext())
            }

        }
        return hashAlbumMusicIds
    }

    /**
     * Reads the album art path for one album id from either the external or the phone albums
     * table. If the cursor is null or has no rows, the initial empty value is returned unchanged.
     */
    fun getAlbumThumb(context: Context, isExternalStorage: Boolean, albumId: String): String? {
        val uri: Uri
        if (isExternalStorage) {
            uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI!!
        } else {
            uri = storage.getPhoneStorageUri(MediaStore.Audio.Albums::class.java)!!
        }

        var albumArt: String? = ""
        val columns = arrayOf(MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM_ART)
        context.contentResolver.query(uri, columns,
                MediaStore.Audio.Albums._ID + " =?", arrayOf(albumId), null).use { cur ->
            if (cur != null && cur.count > 0) {
                cur.moveToFirst()
                val indexArt = cur.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART)
                albumArt = cur.getString(indexArt)
            }
        }

        return albumArt
    }

    /**
     * Returns the value of the first attribute with this name whose value is a String. A matching
     * attribute with a non-String value is skipped and the search goes on. Returns null if none
     * fits.
     */
    fun getAttributeValue(listAttribute: List<Attribute>, name: String): String? {
        for (attribute in listAttribute) {
            if (name == attribute.name) {
                when (attribute.value) {
                    is String -> return attribute.value as String
                }
            }
        }
        return null
    }

    /**
     * Method to return file path, if cursor has query results rows else null.
     */
    fun getLocalPath(cont: Context, path: String, typeOfItem: String?): String? {
        // Under scoped external storage, or for types the subclass marks as file paths, the input
        // is returned untouched and no resolver query runs.
        if ((typeOfItem != null && treatInputPathAsFilePathForType(typeOfItem)) || isExternalStorageScoped()) {
            return path
        }
        // path is a content-uri
        if (path.startsWith("content://")) {
            val uri = Uri.parse(path)
            // Only the DATA column is requested. A null cursor or an empty result gives null
            // rather than the original path.
            cont.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA),
                    null, null, null).let { cursor ->
                return cursor?.use {
                    when {
                        it.count > 0 -> {
                            it.moveToFirst()
                            it.getString(it.getColumnIndex(MediaStore.MediaColumns.DATA))
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
        }
        return when {
            // path here is a file-uri
            path.startsWith("file://") -> {
                Uri.decode(path.substring(7))
            }
            else -> path
        }

    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    open fun treatInputPathAsFilePathForType(typeOfItem: String?): Boolean {
        return "DOCUMENT" == typeOfItem
    }

    fun isExternalStorageScoped(): Boolean {
        return MediaStoreHelper.isExternalStorageScoped()
    }

    companion object {
        private val LOG_TAG = "AssetScannerUtil"

        private val GENRES_TO_REPLACE = arrayOf("", "255")
    }
}
