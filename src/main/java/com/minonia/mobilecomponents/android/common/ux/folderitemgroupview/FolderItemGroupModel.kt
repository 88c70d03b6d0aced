/*
 * Loads a folder item source and hands a view model for its first item to the group view model.
 * Construction starts the first request. On success, an empty source clears the group with null,
 * and a client-sync first item replaces its view model. A failed request or any other item type
 * leaves the group's current view model as it was.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitemgroupview

import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class FolderItemGroupModel
@AssistedInject
constructor(
    @Assisted var folderItemSource: FolderItemSource,
    @Assisted var folderItemGroupViewModel: FolderItemGroupViewModel,
    var folderItemModelFactory: CloudFolderItemModel.Factory,
    var folderItemViewmodelFactory: FolderItemViewModel.Factory
) {

    @AssistedFactory
    interface Factory {
        fun create(folderItemSource: FolderItemSource, folderItemGroupViewModel: FolderItemGroupViewModel): FolderItemGroupModel
    }

    // Runs as part of construction, so every instance from the factory has already issued one
    // request before the caller receives it.
    init {
        refreshFolderItemSource()
    }

    fun refreshFolderItemSource() {
        // Only the success flag is read. On failure the callback does nothing, so the group keeps
        // whatever view model it had before.
        folderItemSource.request { success, _ ->
            if (success) {
                val folderItemViewModel = if (folderItemSource.count > 0) {
                    // Only index 0 is turned into a view model; for example, a source with count 3
                    // still produces a view model for its first item alone.
                    when (val item = folderItemSource.folderItem(0)) {
                        is ClientSyncFolderItem -> {
                            val folderItemModel = folderItemModelFactory.create(FolderItemData(item))
                            folderItemViewmodelFactory.create(folderItemModel)
                        }
                        // Leave the current view model untouched for non client-sync items
                        else -> return@request
                    }
                } else {
                    null
                }
                folderItemGroupViewModel.updateViewModel(folderItemViewModel)
            }
        }
    }
}
