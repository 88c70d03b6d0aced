package com.minonia.mobilecomponents.android.clientsync.converters

import android.database.Cursor
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import java.util.Date
import javax.inject.Inject

class ClientSyncFolderItemConverter @Inject constructor() : CursorToModelConverter<ClientSyncFolderItem> {

    // Values are read from fixed column positions of the cursor
    override fun convert(cursor: Cursor): ClientSyncFolderItem {
        // Column positions are fixed and not in field order: 0 is the id, 1 the synced flag, 5 the
        // name, 20 the size. Any change to the query's projection must keep these indexes in step.
        val id = getLongValueFromCursor(cursor, 0) ?: -1L

        val name = getStringOrEmptyValueFromCursor(cursor, 5)
        val path = getStringOrEmptyValueFromCursor(cursor, 2)
        val folderPath = getStringOrEmptyValueFromCursor(cursor, 3)

        val syncId = getStringValueFromCursor(cursor, 4)
        val parentId = getStringValueFromCursor(cursor, 6)
        val md5 = getStringValueFromCursor(cursor, 7)
        // Size defaults to 0 only for index -1. A NULL column already reads as 0 through
        // `getLong`.
        val size: Long = getLongValueFromCursor(cursor, 20) ?: 0L
        val folderId = getStringValueFromCursor(cursor, 12)
        val thumbnailHref = getStringValueFromCursor(cursor, 13)
        val localHref = getStringValueFromCursor(cursor, 8)
        val uploadDate = getDateValueFromCursor(cursor, 9)
        val lastModifiedDate = getDateValueFromCursor(cursor, 10)
        // Only exactly 1 counts as a folder. NULL reads as 0, so it gives false.
        val folder: Boolean = getIntValueFromCursor(cursor, 11) == 1
        val mediaId = getStringValueFromCursor(cursor, 14)
        val albumId = getStringValueFromCursor(cursor, 15)
        val sharedWith = getStringValueFromCursor(cursor, 16)
        val userId = getStringValueFromCursor(cursor, 17)
        val etag = getStringValueFromCursor(cursor, 18)
        val version = getLongValueFromCursor(cursor, 19)
        val matchId = getStringValueFromCursor(cursor, 21)
        val matchParentId = getStringValueFromCursor(cursor, 22)
        val longitude = getDoubleValueFromCursor(cursor, 25)
        val latitude = getDoubleValueFromCursor(cursor, 26)
        val city = getStringValueFromCursor(cursor, 23)
        val status = getIntValueFromCursor(cursor, 24)
        val mediaType = getStringValueFromCursor(cursor, 27)
        val extension = getStringValueFromCursor(cursor, 28)
        val state = getStringValueFromCursor(cursor, 29)
        // A value of 1 in column 1 means synced. Any other value, including 0 for NULL, marks the
        // item unsynced.
        val isUnSynced = getIntValueFromCursor(cursor, 1) != 1

        val description = getStringValueFromCursor(cursor, 30) ?: ""
        // The three `!!` throw if the cursor holds SQL NULL at columns 2, 3 or 5, because
        // `getString` returns null there. The `?: ""` fallback only applies to index -1.
        return ClientSyncFolderItem(
            id,
            folderPath!!,
            name!!,
            path!!,
            syncId,
            parentId,
            md5,
            size,
            folderId,
            thumbnailHref,
            localHref,
            uploadDate,
            lastModifiedDate,
            folder,
            mediaId,
            albumId,
            sharedWith,
            userId,
            etag,
            version,
            matchId,
            matchParentId,
            longitude,
            latitude,
            city,
            status,
            mediaType,
            extension,
            state = state,
            isUnSynced = isUnSynced,
            description = description,
        )
    }

    /**
     * Index -1 gives null. A NULL column reads as 0, which becomes the epoch date rather than
     * null.
     */
    internal fun getDateValueFromCursor(cursor: Cursor, index: Int): Date? {
        if (index != -1) {
            val time = cursor.getLong(index)
            return Date(time)
        }
        return null
    }

    internal fun getDoubleValueFromCursor(cursor: Cursor, index: Int): Double? =
        if (index != -1) cursor.getDouble(index) else null

    /**
     * Callers compare the result with 1, so 0 is the fallback for index -1.
     */
    internal fun getIntValueFromCursor(cursor: Cursor, index: Int): Int =
        if (index != -1) cursor.getInt(index) else 0

    internal fun getLongValueFromCursor(cursor: Cursor, index: Int): Long? =
        if (index != -1) cursor.getLong(index) else null

    /**
     * An index of -1 yields "". A NULL column still yields null, because `getString` returns null
     * there.
     */
    internal fun getStringOrEmptyValueFromCursor(cursor: Cursor, index: Int) =
        if (index != -1) cursor.getString(index) else ""

    internal fun getStringValueFromCursor(cursor: Cursor, index: Int): String? =
        if (index != -1) cursor.getString(index) else null
}
