package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.printfolder

import android.database.Cursor
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import java.util.Date

/**
 * Used to extract data from [ClientSyncVaultCache] that was intended for the Print Folder feature only.
 */
class PrintFolderVaultCacheExtraRetriever {

    /**
     * Updates a [ClientSyncFolderItem] with Print Folder extra data from a [Cursor] iterating
     * through [ClientSyncVaultCache].
     *
     * @param cursor [Cursor] to read from
     * @param clientSyncFolderItem [ClientSyncFolderItem] to update with provided extra data
     * @return updated instance of [ClientSyncFolderItem]
     */
    fun cursorToFolderItemExtra(cursor: Cursor, clientSyncFolderItem: ClientSyncFolderItem): ClientSyncFolderItem {
        // The date column is the last entry of the extended projection, so its cursor index equals
        // that projection's last index.
        val printFolderDateIndex = FILE_WITH_PRINT_FOLDER_PROJECTION.lastIndex
        // Cursors built from the plain file projection lack this column; the width check avoids
        // reading past it and leaves the item unchanged.
        if (cursor.columnCount - 1 >= printFolderDateIndex && !cursor.isNull(printFolderDateIndex)) {
            // The stored value is read as epoch milliseconds, and a copy is returned rather than
            // mutating the input item.
            return clientSyncFolderItem.copy(printFolderDate = Date(cursor.getLong(printFolderDateIndex)))
        }
        return clientSyncFolderItem
    }

    /**
     * Projection to be used when needing to query up-to-date [ClientSyncFolderItem] including Print Folder extras.
     */
    companion object {
        /**
         * Appending keeps every base column at its original index, so shared cursor readers still
         * work with this projection.
         */
        val FILE_WITH_PRINT_FOLDER_PROJECTION =
            ClientSyncVaultCache.FILE_PROJECTION + "print_folder_date"
    }
}
