/*
 * Checks whether a folder item's file is still present. It parses the item's idPathFile attribute
 * as a Uri and passes that, with the path taken from the item's uri, to the media store helper's
 * validity check.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FolderItemUtils @Inject constructor(
    private val mediaStoreHelper: MediaStoreHelper
) {

    /**
     * Items without a uri count as missing, because the result then stays false.
     */
    fun checkIfFileReallyExists(folderItem: FolderItem): Boolean {
        var fileExists = false
        folderItem.uri?.let { uri ->
            fileExists = mediaStoreHelper.isValidFile(
                Uri.parse(getIdPathFile(folderItem)),
                Path(uri.toString()).getPath()
            )
        }
        return fileExists
    }

    /**
     * Returns an empty string when the item is null, lacks the idPathFile attribute, or holds a
     * non-String value there.
     */
    fun getIdPathFile(folderItem: FolderItem?): String {
        if (folderItem == null) return ""
        val idPathFile = Util.getAttributeValue("idPathFile", folderItem)
        var idPathFileString = ""
        if (idPathFile is String) {
            idPathFileString = idPathFile
        }
        return idPathFileString
    }
}
