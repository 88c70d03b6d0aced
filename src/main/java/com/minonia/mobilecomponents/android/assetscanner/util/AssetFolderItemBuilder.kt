/*
 * Turns MediaStore cursor rows into AssetFolderItem objects. createFolderItemFromCursor reads the
 * media type at a fixed column position and hands the row to the music, photo, video or document
 * builder. Each builder reads columns by name, falls back to defaults when a column is absent,
 * resolves a content Uri through MediaStoreHelper, and then copies the size and mime type. The
 * getString and getLong helpers log and return null or -1 for a missing column, so most reads
 * tolerate partial projections, but _ID and SIZE reads that use getColumnIndexOrThrow require
 * those columns. When the row gives no positive size, replaceFileSizeIfNecessary asks
 * MediaStoreHelper for one.
 */
package com.minonia.mobilecomponents.android.assetscanner.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import android.text.TextUtils

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.model.AssetConstants
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.java.io.FileFactory
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Create concrete [FolderItem] specific objects from a [Cursor].
 */
@Suppress("TooManyFunctions")
class AssetFolderItemBuilder @Inject constructor(
    private val log: Log,
    private val fileFactory: FileFactory,
    private val storage: Storage,
    private val mediaStoreHelper: MediaStoreHelper
    ) {
    /**
     * Column order in PROJECTION_FOLDERS_ITEM matters. INDEX_COLUMN_MEDIA_TYPE (1) and
     * INDEX_COLUMN_PATH (2) are positions in that array, and createFolderItemFromCursor reads the
     * media type by position, so reordering the array changes which column is read.
     * PROJECTION_MUSIC_FOLDERS_ITEM is built from PROJECTION_FOLDERS_ITEM during companion
     * initialization, so it must stay declared after it.
     */
    companion object {

        /**
         * Base projection used to create FolderItems.
         */
        val PROJECTION_FOLDERS_ITEM = arrayOf(
            BaseColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStoreHelper.getPathColumn(),
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Video.Media.DURATION
        )

        // Column index
        const val INDEX_COLUMN_MEDIA_TYPE = 1
        const val INDEX_COLUMN_PATH = 2

        // Miscellaneous
        private const val SECOND_IN_MILLIS: Long = 1000
        private const val LOG_TAG = "AssetFolderItemBuilder"

        /**
         * On API R and later the music projection adds ARTIST and TITLE; earlier it adds only
         * TITLE. For a cursor queried with PROJECTION_MUSIC_FOLDERS_ITEM on an older device,
         * createSingleMusicAssetFolderItem therefore finds no ARTIST column, and getString logs an
         * error and stores a null artist name.
         */
        internal fun getExtraProjectionForMusic(): Array<String> {
             return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    arrayOf(
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TITLE
                    )
                }

                else -> {
                    arrayOf(
                        MediaStore.Audio.Media.TITLE
                    )
                }
            }
        }

        /**
         * A subset of Cursor columns used to create music FolderItems.
         */
        val PROJECTION_MUSIC_FOLDERS_ITEM =  PROJECTION_FOLDERS_ITEM + getExtraProjectionForMusic()
    }

    /**
     * Resolves the column by name. An absent column gives index -1, which the overload below turns
     * into a logged error and a null result.
     */
    private fun getString(cursor: Cursor, columnName: String): String? {
        val dataColumn = cursor.getColumnIndex(columnName)
        return getString(cursor, dataColumn)
    }

    /**
     * After logging, returns null when the cursor is null or the index is negative (a column
     * absent from the projection). Otherwise the cursor's own string value is returned unchanged.
     */
    private fun getString(cursor: Cursor?, dataColumn: Int): String? {
        if (cursor == null || dataColumn < 0) {
            log.e(LOG_TAG, "Either cursor is null or column is missing from projection")
            return null
        }
        return cursor.getString(dataColumn)
    }

    /**
     * Get the content URI of the media whose [mediaId]
     *
     * @param mediaUri Media kind Uri
     * @param mediaId Id for the given media resource
     * @return Content Uri of the given media corresponding to the [mediaId]
     */
    private fun getContentUriFromId(mediaUri: Uri, mediaId: Long): Uri {
        return ContentUris.withAppendedId(mediaUri, mediaId)
    }

    /**
     * @param cursor from which we extract file creation data
     * @return the creation date of the file.
     */
    private fun getCreationDate(cursor: Cursor): Date? {
        // The value is treated as seconds. DATE_MODIFIED is tried first, and DATE_ADDED is read
        // only when that lookup returns null. Because PROJECTION_FOLDERS_ITEM contains DATE_ADDED
        // but not DATE_MODIFIED, rows from that projection take their date from the fallback.
        var dateSeconds = getString(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))

        if (dateSeconds == null) {
            dateSeconds = getString(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
        }

        // Null results only when neither column yields a value, and a found string must parse as a
        // whole number. For example, "120" becomes Date(120000).
        return if (dateSeconds != null) Date(dateSeconds.toLong() * SECOND_IN_MILLIS) else null
    }

    /**
     * @param cursor from which we extract the display name
     * @return the name of the file.
     */
    private fun getDisplayName(cursor: Cursor): String? {
        return getString(cursor, MediaStore.MediaColumns.DISPLAY_NAME)
    }

    /**
     * Works like getString for numeric columns: -1 signals a null cursor or a missing column.
     * getSearchDocumentAssetFolderItem relies on that -1 to fall back from DATE_MODIFIED to
     * DATE_ADDED, and setSizeMimeType stores it as the file size.
     */
    private fun getLong(cursor: Cursor?, dataColumn: Int): Long {
        if (cursor == null || dataColumn < 0) {
            log.e(
                LOG_TAG,
                "Either cursor is null or column is missing from projection"
            )
            return -1
        }
        return cursor.getLong(dataColumn)
    }

    /**
     * @param cursor The cursor for the query.
     * @return The display name of the file, or an empty string if it is missing.
     */
    private fun getName(cursor: Cursor): String {
        return getDisplayName(cursor) ?: ""
    }

    /**
     * Setting the path of the file.
     * @param cursor The cursor for the query.
     * @param folderItem The returned folder item.
     * @return the path of the file.
     */
    private fun setFilePath(cursor: Cursor, folderItem: AssetFolderItem): String? {

        // MediaStoreHelper decides which column supplies the path. fileUri is left untouched when
        // no path is found, and the returned path lets callers decide whether a size lookup is
        // possible.
        val pathFile: String? = mediaStoreHelper.getFilePath(cursor)
        if (pathFile != null) {
            folderItem.fileUri = Uri.parse(pathFile)
        }
        return pathFile
    }

    @SuppressLint("Range")
    private fun setIdAndUri(cursor: Cursor, folderItem: AssetFolderItem, contentUri: Uri) {
        // getColumnIndexOrThrow makes _ID mandatory here: a cursor without it throws instead of
        // yielding -1. The id is appended to contentUri, so a base Uri ending in /files with id 42
        // gives one ending in /files/42, which is stored under ID_PATH_FILE.
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
        folderItem.id = id
        val idPathFile: String = getContentUriFromId(contentUri, id).toString()
        folderItem.addAttribute(AssetConstants.ID_PATH_FILE, idPathFile)
    }

    /**
     * Seting item mimeType and size with the given [cursor].
     * @param cursor The cursor for the query.
     * @param folderItem The returned folder item.
     */
    private fun setSizeMimeType(cursor: Cursor, folderItem: AssetFolderItem) {
        // A missing mime type is stored as "?" rather than null. The size becomes -1 when SIZE is
        // absent, and because that is not positive, replaceFileSizeIfNecessary later treats it as
        // unknown.
        val mimeType = getString(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
        folderItem.addAttribute(AssetConstants.MIME_TYPE, mimeType ?: "?")
        folderItem.fileSize = getLong(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
    }

    /**
     * Dispatches on the media type read by position, so the cursor must follow
     * PROJECTION_FOLDERS_ITEM's column order. Audio, image and video rows go to their own
     * builders. Every other value, including rows with no media type, goes to the document
     * builder, which is the only one that uses uri.
     */
    fun createFolderItemFromCursor(cursor: Cursor, uri: Uri): FolderItem {
        val fileType: Int = cursor.getInt(INDEX_COLUMN_MEDIA_TYPE)
        return when (fileType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> {
                createSingleMusicAssetFolderItem(cursor)
            }
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> {
                createSinglePhotoDescriptionItem(cursor)
            }
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> {
                createSingleVideoDescriptionItem(cursor)
            }
            else -> {
                getSearchDocumentAssetFolderItem(cursor, uri)
            }
        }
    }

    @Suppress("LongMethod", "ComplexMethod")
    fun createSingleMusicAssetFolderItem(cursor: Cursor): AssetFolderItem {
        // Attributes come from optional columns. The title defaults to an empty string, while
        // artist and duration are stored as whatever getString returns, including null when the
        // column is absent.
        val folderItem = AssetFolderItem()
        val columnArtistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
        val columnTitleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
        val columnDurationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
        val columnAlbumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
        val trackTitle = getString(cursor, columnTitleIndex)
        folderItem.addAttribute(AssetConstants.TITLE, trackTitle ?: "")
        folderItem.addAttribute(AssetConstants.ARTIST_NAME, getString(cursor, columnArtistIndex))
        folderItem.addAttribute(AssetConstants.DURATION, getString(cursor, columnDurationIndex))
        val path = setFilePath(cursor, folderItem)
        folderItem.fileName = getName(cursor)
        folderItem.dateCreated = getCreationDate(cursor)
        // Each builder assigns its own dataType value (16 here, 32 for photos, 64 for videos, 4
        // for documents), so items of different kinds carry distinct values.
        folderItem.dataType = 16L
        val columnIdIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
        var idPathFile: Uri? = null
        // The id and ID_PATH_FILE are set only when the row has an _ID column, and ALBUM_ID is
        // also gated on getFileUri returning non-null. The Uri is resolved from the external audio
        // collection together with the phone-storage Uri that Storage supplies.
        if (columnIdIndex >= 0) {
            idPathFile = getFileUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    storage.getPhoneStorageUri(MediaStore.Audio.Media::class.java), cursor.getInt(columnIdIndex).toLong())
            folderItem.id = cursor.getLong(columnIdIndex)
            if (idPathFile != null) {
                folderItem.addAttribute(AssetConstants.ID_PATH_FILE, idPathFile.toString())
                if (columnAlbumIdIndex >= 0) {
                    folderItem.addAttribute(AssetConstants.ALBUM_ID, cursor.getString(columnAlbumIdIndex))
                } else {
                    // ALBUM_ID is not in PROJECTION_MUSIC_FOLDERS_ITEM, so rows from that
                    // projection take this branch and get DEFAULT_ORIENTATION, "0", as the album
                    // id.
                    folderItem.addAttribute(AssetConstants.ALBUM_ID, AssetConstants.DEFAULT_ORIENTATION)
                }
            }
        }

        // Runs before the size check, so replaceFileSizeIfNecessary sees the size taken from the
        // SIZE column.
        setSizeMimeType(cursor, folderItem)

        // A size lookup needs both a resolved content Uri and a file path. Without either one,
        // whatever setSizeMimeType stored stays.
        if (idPathFile != null && path != null) {
            replaceFileSizeIfNecessary(folderItem, idPathFile, path)
        }

        return folderItem
    }

    @Suppress("NestedBlockDepth")
    fun createSinglePhotoDescriptionItem(cursor: Cursor): AssetFolderItem {
        val folderItem = AssetFolderItem()
        val columnTitleIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)
        val columnOrientationIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)
        val columnIdIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)

        // ORIENTATION and TITLE are not in PROJECTION_FOLDERS_ITEM. For rows queried with it, the
        // orientation becomes "0" and the title falls back to DISPLAY_NAME. TextUtils.isEmpty also
        // sends an empty orientation string to the default.
        val orientation = getString(cursor, columnOrientationIndex)
        if (!TextUtils.isEmpty(orientation)) {
            folderItem.addAttribute(AssetConstants.ORIENTATION, orientation)
        } else {
            folderItem.addAttribute(AssetConstants.ORIENTATION, AssetConstants.DEFAULT_ORIENTATION)
        }

        // A missing _ID column leaves the id at -1 with a warning. The Uri lookup below is skipped
        // in that case, so no ID_PATH_FILE is added.
        val idImage: Long = if (columnIdIndex >= 0) {
            cursor.getLong(columnIdIndex)
        } else {
            log.w(LOG_TAG, "no image id column!")
            -1.toLong()
        }
        folderItem.id = idImage

        val path = setFilePath(cursor, folderItem)
        var idPathFile: Uri? = null

        if (columnIdIndex >= 0) {
            idPathFile = getFileUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    storage.getPhoneStorageUri(MediaStore.Images.Media::class.java), idImage)
            if (idPathFile != null) {
                folderItem.addAttribute(AssetConstants.ID_PATH_FILE, idPathFile.toString())
            }
        }

        val title = getString(cursor, columnTitleIndex)
        if (title != null) {
            folderItem.addAttribute(AssetConstants.TITLE, title)
        } else {
            folderItem.addAttribute(AssetConstants.TITLE, getDisplayName(cursor))
        }

        folderItem.fileName = getName(cursor)

        folderItem.dateCreated = getCreationDate(cursor)
        folderItem.dataType = 32L

        setSizeMimeType(cursor, folderItem)

        if (idPathFile != null && path != null) {
            replaceFileSizeIfNecessary(folderItem, idPathFile, path)
        }

        return folderItem
    }

    fun createSingleVideoDescriptionItem(cursor: Cursor): AssetFolderItem {
        val folderItem = AssetFolderItem()
        val columnIdIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
        val columnTitleIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)
        val columnDurationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)

        // Unlike the photo builder, a missing _ID sets the id to -1 without logging.
        val videoId: Long = if (columnIdIndex >= 0) {
            cursor.getLong(columnIdIndex)
        } else {
            -1
        }
        folderItem.id = videoId

        // Duration is added only when the column exists. It is part of PROJECTION_FOLDERS_ITEM, so
        // rows from that projection carry it.
        if (columnDurationIndex >= 0) {
            folderItem.addAttribute(AssetConstants.DURATION, getString(cursor, columnDurationIndex))
        }

        val name = getName(cursor)
        // TITLE is not in the base projection, so for rows from it the display name becomes the
        // title, or an empty string when the display name is missing too.
        val title = getString(cursor, columnTitleIndex)
        if (title != null) {
            folderItem.addAttribute(AssetConstants.TITLE, title)
        } else {
            folderItem.addAttribute(AssetConstants.TITLE, name)
        }
        val path = setFilePath(cursor, folderItem)
        var idPathFile: Uri? = null

        if (columnIdIndex >= 0) {
            idPathFile = getFileUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            storage.getPhoneStorageUri(MediaStore.Video.Media::class.java),
                            videoId)
            if (idPathFile != null) {
                folderItem.addAttribute(AssetConstants.ID_PATH_FILE, idPathFile.toString())
            }
        }

        folderItem.fileName = name
        folderItem.dateCreated = getCreationDate(cursor)
        folderItem.dataType = 64L

        setSizeMimeType(cursor, folderItem)

        if (idPathFile != null && path != null) {
            replaceFileSizeIfNecessary(folderItem, idPathFile, path)
        }

        return folderItem
    }

    @SuppressLint("NewApi")
    fun getFileUri(
        mediaStoreUri: Uri?,
        phoneStorageUri: Uri?,
        fileId: Long
    ): Uri? {
        // Returns null when no MediaStore base URI is given; requiredOriginalUri asks the helper for
        // the original-media Uri.
        return mediaStoreUri?.let {
            // The helper may still return null. Each media builder checks for that before storing
            // ID_PATH_FILE or looking up the size.
            return@let mediaStoreHelper.getFileUri(
                mediaStoreUri = it,
                phoneStorageUri = phoneStorageUri,
                fileId = fileId,
                requiredOriginalUri = true
            )
        }
    }

    /**
     * Return a folderItem with the path, size and id of a document item.
     */
    @SuppressLint("Range")
    fun getHasDocumentFolderItem(cursor: Cursor, uri: Uri): AssetFolderItem {
        val folderItem = AssetFolderItem()
        val filePath = mediaStoreHelper.getFilePath(cursor)
        folderItem.fileUri = Uri.parse(filePath)
        // SIZE and _ID are read with getColumnIndexOrThrow, so the cursor must include both. The
        // size is kept as stored, with no replaceFileSizeIfNecessary lookup, and the id is
        // appended to the given uri.
        folderItem.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
        setIdAndUri(cursor, folderItem, uri)

        return folderItem
    }

    /**
     * Return a folderItem concerning a data item.
     */
    fun getSearchDocumentAssetFolderItem(cursor: Cursor, uri: Uri): AssetFolderItem {
        val folderItem = AssetFolderItem()
        // Read before the branch because both storage modes store it unchanged, possibly as null,
        // after the branch.
        val mimeType = getString(cursor, MediaStore.MediaColumns.MIME_TYPE)
        var filePath: String?

        if (isExternalStorageScoped()) {
            // Scoped storage: the name comes from DISPLAY_NAME and the path from
            // MediaStoreHelper's scoped lookup. ID_PATH_FILE is the content Uri built from uri and
            // _ID, which must be present.
            folderItem.fileName = getDisplayName(cursor) ?: ""
            filePath = mediaStoreHelper.getScopedStorageFilePath(cursor)
            folderItem.fileUri = Uri.parse(filePath)
            setIdAndUri(cursor, folderItem, uri)
            val title: String? = getString(cursor, MediaStore.MediaColumns.TITLE)
            folderItem.addAttribute(AssetConstants.TITLE, title ?: "")
        } else {
            // Legacy storage: the path is read from the DATA column. When it is present, the file
            // name and the fallback title come from the path's last segment, and ID_PATH_FILE
            // holds the absolute file path rather than a content Uri.
            var title = getString(cursor, MediaStore.MediaColumns.TITLE)
            filePath = getString(cursor, MediaStore.DownloadColumns.DATA)
            if (filePath != null) {
                val file = File(filePath)
                folderItem.setFileName(file.name)
                filePath = file.absolutePath
                folderItem.fileUri = Uri.parse(filePath)
                folderItem.addAttribute(AssetConstants.ID_PATH_FILE, filePath)
                if (title == null) {
                    title = file.name
                }
            }
            // _ID is mandatory in this branch as well; getColumnIndexOrThrow throws if it is
            // absent.
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
            folderItem.id = id
            folderItem.addAttribute(AssetConstants.TITLE, title ?: "")
        }

        folderItem.addAttribute(AssetConstants.MIME_TYPE, mimeType)
        // The size from SIZE, or -1 when that column is absent, is replaced below only if it is
        // not positive and either branch found a path.
        folderItem.fileSize = getLong(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))

        if (filePath != null) {
            // The lookup here uses the collection uri passed in, not the per-item Uri that the
            // media builders use.
            replaceFileSizeIfNecessary(folderItem, uri, filePath)
        }

        var lastModifyTimeSecond =
            getLong(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
        // getLong returns -1 for a missing DATE_MODIFIED column, so DATE_ADDED is tried next. A
        // stored value of 90 seconds becomes a Date of 90000 milliseconds.
        if (-1L == lastModifyTimeSecond) {
            lastModifyTimeSecond =
                getLong(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
        }
        folderItem.dateCreated =
            Date(TimeUnit.MILLISECONDS.convert(lastModifyTimeSecond, TimeUnit.SECONDS))
        folderItem.dataType = 4L

        return folderItem
    }

    /**
     * Determine if a given path is a directory.
     * @param path the absolute path, using slash separator; null or empty returns false
     * @return true if the path is a directory, false otherwise
     */
    fun isDirectory(path: String?): Boolean {

        // Null and empty paths return false before any file object is created. Otherwise the
        // answer comes from the file that FileFactory creates.
        if (TextUtils.isEmpty(path)) return false
        return fileFactory.create(path).isDirectory
    }

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun isExternalStorageScoped(): Boolean = MediaStoreHelper.isExternalStorageScoped()

    /**
     * Set the file size in the [FolderItem] object when it is not known yet.
     */
    internal fun replaceFileSizeIfNecessary(
        assetFolderItem: AssetFolderItem, uri: Uri, path: String) {

        // A positive size from the cursor is kept. Both 0 and the -1 that getLong returns for a
        // missing column trigger the helper lookup.
        if (assetFolderItem.size > 0) return

        // Only FileNotFoundException is caught. It is logged, and the item keeps its earlier size.
        try {
            val fileSize = mediaStoreHelper.getFileSize(uri, path)
            log.d(LOG_TAG, "replaceFileSizeIfNecessary, file size = $fileSize")
            assetFolderItem.fileSize = fileSize
        } catch (ex: FileNotFoundException) {
            log.e(LOG_TAG, "file not found at path: $uri, $path",
                    ex)
        }
    }
}
