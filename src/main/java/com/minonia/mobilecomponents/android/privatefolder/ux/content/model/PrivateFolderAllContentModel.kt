/*
 * Gets every folder item through the private folder service's file service and looks up the items
 * for a chosen folder path. A call to fetchFolderItemSource also stores per-folder item counts in
 * the shared static FolderItemCount.countOfFolder. getFolderItems takes the source that
 * fetchFolderItemSource returns.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.model

import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.FolderItemCount
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import java.util.HashSet
import javax.inject.Inject

open class PrivateFolderAllContentModel @Inject constructor(
    private val privateFolderService: PrivateFolderService,
) {
    internal fun fetchFolderItemSource(sorter: HashSet<Sorter>): FolderItemSource {
        val folderItemSource = privateFolderService.fileService.allFolderItems(sorter)
        // Each fetch replaces the whole shared count map, so it matches the source fetched last.
        FolderItemCount.countOfFolder =
            privateFolderService.fileService.getItemsCountMap(folderItemSource)
        return folderItemSource
    }

    internal fun getFolderItems(
        folderItemSource: FolderItemSource,
        selectedFolderPath: String,
    ): List<ClientSyncFolderItem> =
        privateFolderService.fileService.getFolderItems(folderItemSource, selectedFolderPath)

    companion object {
        val LOG_TAG = "PrivateFolderAllContentModel"
    }
}
