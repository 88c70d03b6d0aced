/*
 * Maps one row of the vault file cache cursor to a ClientSyncFolderItem, reading each field from a
 * fixed column position imported from ClientSyncVaultCache. convert reads whichever row the cursor
 * is currently on and never moves it, so the caller must position the cursor first. The typed
 * helpers treat index -1 as an absent column and return null, 0 or "" without touching the cursor.
 * A NULL in a present column follows the Cursor getter: on a SQLite cursor the numeric getters
 * read it as 0 and getString returns null.
 */
package com.minonia.mobilecomponents.android.clientsync.converters

import android.database.Cursor
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_ID_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_ALBUM_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_ARTIST_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_CHECKSUM_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_CONTENT_PERMISSIONS_DETAIL_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_CONTENT_PERMISSIONS_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_CONTENT_TOKEN_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_DURATION_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_EXTENSION_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_FAVORITE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_FILE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_GENRE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_HEIGHT_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_IMAGE_INFO_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_LATITUDE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_LOCAL_FILE_PATH_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_LONGITUDE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_MEDIA_ORIENTATION_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_MIME_TYPE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_NAME_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_NODE_ID_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_PARENT_PATH_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_REPOSITORY_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_REVERSE_GEO_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_SIZE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_SMART_ALBUM_ID_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_TIMELINE_DATE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_TITLE_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_TRACK_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_VERSION_CREATED_INDEX
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache.Companion.COLUMN_NAME_WIDTH_INDEX
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import java.util.Date
import javax.inject.Inject

class ClientSyncFolderItemConverter @Inject constructor() : CursorToModelConverter<ClientSyncFolderItem> {

    // Values are read from fixed column positions of the cursor, the positions of
    // ClientSyncVaultCache.FILE_PROJECTION (its COLUMN_*_INDEX constants).
    override fun convert(cursor: Cursor): ClientSyncFolderItem {
        // getLongValueFromCursor returns null only when the index is -1, so the -1L fallback
        // applies only then; a NULL id on a SQLite cursor reads as 0.
        val id = getLongValueFromCursor(cursor, COLUMN_ID_INDEX) ?: -1L
        // The file column holds 0 for a folder and 1 for a file.
        val isContainer = getIntValueFromCursor(cursor, COLUMN_NAME_FILE_INDEX) == 0
        // name is NOT NULL in the file table; parentPath may be NULL and then reads as "".
        val name = getStringOrEmptyValueFromCursor(cursor, COLUMN_NAME_NAME_INDEX) ?: ""
        val parentPath = getStringOrEmptyValueFromCursor(cursor, COLUMN_NAME_PARENT_PATH_INDEX) ?: ""
        // The "" default inside the helper covers only index -1. The elvis operator is what turns
        // a NULL repository column into "".
        val repository = getStringOrEmptyValueFromCursor(cursor, COLUMN_NAME_REPOSITORY_INDEX) ?: ""
        // extension and the other plain string fields below stay null when their column is NULL;
        // no empty-string default is applied to them.
        val extension = getStringValueFromCursor(cursor, COLUMN_NAME_EXTENSION_INDEX)
        val contentToken = getStringValueFromCursor(cursor, COLUMN_NAME_CONTENT_TOKEN_INDEX)
        val checksum = getStringValueFromCursor(cursor, COLUMN_NAME_CHECKSUM_INDEX)
        val mimeType = getStringValueFromCursor(cursor, COLUMN_NAME_MIME_TYPE_INDEX)
        // versionCreated is the upload date, timelineDate the date the content was taken.
        val dateCreated = getNullableDateValueFromCursor(cursor, COLUMN_NAME_VERSION_CREATED_INDEX)
        // Both dates are null for a NULL column, but a stored 0 still gives the epoch Date.
        val dateTaken = getNullableDateValueFromCursor(cursor, COLUMN_NAME_TIMELINE_DATE_INDEX)
        // Only exactly 1 counts as favorite. NULL reads as 0, so it gives false.
        val favorite = getIntValueFromCursor(cursor, COLUMN_NAME_FAVORITE_INDEX) == 1
        // width and height are kept as text and never parsed, so a non-numeric value passes
        // through unchanged.
        val width = getStringValueFromCursor(cursor, COLUMN_NAME_WIDTH_INDEX)
        val height = getStringValueFromCursor(cursor, COLUMN_NAME_HEIGHT_INDEX)
        val album = getStringValueFromCursor(cursor, COLUMN_NAME_ALBUM_INDEX)
        val artist = getStringValueFromCursor(cursor, COLUMN_NAME_ARTIST_INDEX)
        val title = getStringValueFromCursor(cursor, COLUMN_NAME_TITLE_INDEX)
        val track = getStringValueFromCursor(cursor, COLUMN_NAME_TRACK_INDEX)
        val genre = getStringValueFromCursor(cursor, COLUMN_NAME_GENRE_INDEX)
        // duration is stored as text; a missing or non-numeric value keeps the model default 0.
        val duration = getStringValueFromCursor(cursor, COLUMN_NAME_DURATION_INDEX)?.toLongOrNull() ?: 0L
        // The 0L fallback covers only index -1; a NULL size column already reads as 0 from the
        // cursor.
        val size: Long = getLongValueFromCursor(cursor, COLUMN_NAME_SIZE_INDEX) ?: 0L
        // The permissions are stored as enum ordinals and kept as their text here.
        val contentPermissions = getStringValueFromCursor(cursor, COLUMN_NAME_CONTENT_PERMISSIONS_INDEX)
        // contentPermissionsDetail is kept as raw text with no parsing.
        val contentPermissionsDetail = getStringValueFromCursor(cursor, COLUMN_NAME_CONTENT_PERMISSIONS_DETAIL_INDEX)
        val smartAlbumId = getStringValueFromCursor(cursor, COLUMN_NAME_SMART_ALBUM_ID_INDEX)
        // mediaOrientation is a non-null Int, so both an absent column and a NULL column give 0.
        val mediaOrientation = getIntValueFromCursor(cursor, COLUMN_NAME_MEDIA_ORIENTATION_INDEX)
        // latitude and longitude are null only for index -1; a NULL column in a present position
        // returns whatever getDouble gives, which is 0.0 on a SQLite cursor.
        val latitude = getDoubleValueFromCursor(cursor, COLUMN_NAME_LATITUDE_INDEX)
        val longitude = getDoubleValueFromCursor(cursor, COLUMN_NAME_LONGITUDE_INDEX)
        // reverseGeo, imageInfo and localFilePath pass through as stored text and are null when
        // their column is NULL.
        val reverseGeo = getStringValueFromCursor(cursor, COLUMN_NAME_REVERSE_GEO_INDEX)
        val imageInfo = getStringValueFromCursor(cursor, COLUMN_NAME_IMAGE_INFO_INDEX)
        val localFilePath = getStringValueFromCursor(cursor, COLUMN_NAME_LOCAL_FILE_PATH_INDEX)
        // A NULL nodeId column becomes "", so the model gets a non-null node id from this
        // converter.
        val nodeId = getStringValueFromCursor(cursor, COLUMN_NAME_NODE_ID_INDEX) ?: ""

        // Named arguments tie each value to its model property, so reordering the constructor
        // parameters cannot swap fields of the same type.
        return ClientSyncFolderItem(
            id = id,
            name = name,
            repository = repository,
            parentPath = parentPath,
            extension = extension,
            contentToken = contentToken,
            checksum = checksum,
            size = size,
            width = width,
            height = height,
            mimeType = mimeType,
            dateCreated = dateCreated,
            dateTaken = dateTaken,
            favorite = favorite,
            album = album,
            artist = artist,
            title = title,
            track = track,
            genre = genre,
            duration = duration,
            contentPermissions = contentPermissions,
            contentPermissionsDetail = contentPermissionsDetail,
            latitude = latitude,
            longitude = longitude,
            smartAlbumId = smartAlbumId,
            mediaOrientation = mediaOrientation,
            reverseGeo = reverseGeo,
            imageInfo = imageInfo,
            localFilePath = localFilePath,
            isContainer = isContainer,
            nodeId = nodeId,
        )
    }

    /**
     * A NULL column gives null here instead of the epoch date.
     */
    private fun getNullableDateValueFromCursor(cursor: Cursor, index: Int): Date? =
        if (index != -1 && cursor.isNull(index)) null else getDateValueFromCursor(cursor, index)

    /**
     * Reads the column as epoch milliseconds, so 1000 gives one second after the epoch. A NULL
     * column reads as 0 on a SQLite cursor and yields the epoch itself, which is why convert goes
     * through getNullableDateValueFromCursor.
     */
    internal fun getDateValueFromCursor(cursor: Cursor, index: Int): Date? {
        if (index != -1) {
            val time = cursor.getLong(index)
            return Date(time)
        }
        return null
    }

    /**
     * Returns null only for index -1, never for a NULL column in a present position.
     */
    internal fun getDoubleValueFromCursor(cursor: Cursor, index: Int): Double? =
        if (index != -1) cursor.getDouble(index) else null

    /**
     * Index -1 gives 0, the same value a NULL column gives on a SQLite cursor, so callers cannot
     * tell the two apart. convert relies on this when it treats 0 as a folder and as not favorite.
     */
    internal fun getIntValueFromCursor(cursor: Cursor, index: Int): Int =
        if (index != -1) cursor.getInt(index) else 0

    /**
     * Null here means only that the column is absent (index -1), and each caller supplies its own
     * default with the elvis operator.
     */
    internal fun getLongValueFromCursor(cursor: Cursor, index: Int): Long? =
        if (index != -1) cursor.getLong(index) else null

    /**
     * The return type is inferred from both branches, and getString returns null for a NULL
     * column, so callers still add ?: "" to get a non-null value.
     */
    internal fun getStringOrEmptyValueFromCursor(cursor: Cursor, index: Int) =
        if (index != -1) cursor.getString(index) else ""

    /**
     * Index -1 and a NULL column both give null.
     */
    internal fun getStringValueFromCursor(cursor: Cursor, index: Int): String? =
        if (index != -1) cursor.getString(index) else null
}
