package com.bridato.syncdrive.android.model.datalayer

import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper
import javax.inject.Inject

class PersonalCloudDuplicateFilesChecker @Inject constructor(
    private val clientSyncDataHelper: CloudAppClientSyncDataHelper,
) : FolderItemValidating {

    /**
     * Returns the checksums of the stored folder items that match the given checksums.
     *
     * @return list of String
     */
    override fun invalidIdentifiers(identifier: List<String>): List<String> {
        // An empty input gives an empty result without touching the sync data helper.
        if (identifier.isEmpty()) {
            return listOf()
        }
        val folderItemSource = clientSyncDataHelper.getFolderItemSourceForCheckSumsWithFileProjection(identifier.toList())
        val folderItems = clientSyncDataHelper.getFolderItems(folderItemSource)
        // A null folder item list throws here; items without a checksum are dropped, so the result
        // may be shorter than the matches.
        return folderItems!!.mapNotNull { it.checksum }
    }


}
