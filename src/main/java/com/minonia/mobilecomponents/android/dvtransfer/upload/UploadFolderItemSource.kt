/*
 * Serves a fixed list of FolderItems by index or by identifier. Once setFinal is called, one extra
 * index past the list returns UploadManagerQueue.LAST_ITEM, which marks the end.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue
import javax.inject.Inject

class UploadFolderItemSource @Inject constructor(
    private val folderItemList: List<FolderItem>,
    private val log: Log
) : FolderItemSource {

    private var isFinal = false

    companion object {
        private const val LOG_TAG = "UploadFolderItemSource"
    }

    override fun request(completion: (Boolean, Throwable?) -> Unit) {
        log.d(LOG_TAG, "request()")
    }

    /**
     * For example, three items give a count of 3 before setFinal and 4 after, and index 3 then
     * gives the end marker.
     */
    override val count: Int
        get() = folderItemList.size + if (isFinal) 1 else 0

    override fun identifier(folderItem: FolderItem): Any {
        log.d(LOG_TAG, "FolderItem = $folderItem")
        return folderItem.identifier
    }

    /**
     * A linear scan that returns the first item whose identifier equals the argument. It returns
     * null when nothing matches or the list is empty.
     */
    override fun folderItem(identifier: Any): FolderItem? {
        if (folderItemList.isNotEmpty()) {
            folderItemList.iterator().forEach { item ->
                if (identifier == item.identifier) return item
            }
        }
        return null
    }

    // One extra slot past the list holds the end marker once the source is final
    override fun folderItem(index: Int): FolderItem = if (isFinal && index == folderItemList.size) {
        UploadManagerQueue.LAST_ITEM
    } else {
        folderItemList[index]
    }

    /**
     * The switch only goes one way, because no method sets it back to false.
     */
    fun setFinal() {
        isFinal = true
    }
}
