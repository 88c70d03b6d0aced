/*
 * Exposes a fixed in-memory list of folder items, given by the caller through the assisted
 * Factory, as a FolderItemSource. Lookups go straight to that list, either by position or by a
 * linear scan that compares identifiers.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class MediaRestoreFolderItemSource @AssistedInject constructor(
    private val log: Log,
    @Assisted private var folderItemList: List<FolderItem>
) : FolderItemSource {

    @AssistedFactory
    interface Factory {
        fun create(folderItemList: List<FolderItem>): MediaRestoreFolderItemSource
    }

    val folderItems: List<FolderItem>
        get() = folderItemList

    override val count: Int
        get() = folderItemList.size

    /**
     * The index is not range-checked here, so an index outside 0 until count throws from the list
     * access.
     */
    override fun folderItem(index: Int): FolderItem {
        return folderItems[index]
    }

    /**
     * Compares with == and returns the first match, so with duplicate identifiers the earliest
     * item wins. Returns null when nothing matches or the list is empty.
     */
    override fun folderItem(identifier: Any): FolderItem? {
        log.d(LOG_TAG, "request()")

        for (i in folderItems.indices) {
            if (identifier == folderItems[i].identifier) {
                return folderItems[i]
            }
        }
        return null
    }

    override fun request(completion: (Boolean, Throwable?) -> Unit) {
        log.d(LOG_TAG, "request()")
    }

    override fun identifier(folderItem: FolderItem): Any {
        return folderItem.identifier
    }

    companion object {
        private const val LOG_TAG = "MediaRestoreFolderItemSource"
    }
}
