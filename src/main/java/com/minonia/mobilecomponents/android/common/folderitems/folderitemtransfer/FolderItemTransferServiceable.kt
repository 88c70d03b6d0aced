/*
 * Common intake for transfer services: items arrive through sources or explicit lists, validators
 * are added, and observers register.
 */
package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource

interface FolderItemTransferServiceable {
    /**
     * Declared var, so each implementation must supply a settable key.
     */
    var FOLDER_ITEM_IS_MANUAL_ATTRIBUTE_KEY: String
    fun add(folderItemSource: FolderItemSource)
    fun add(folderItemValidating: FolderItemValidating)
    fun add(folderItems: List<FolderItem>)
    fun register(folderItemTransferObservable: FolderItemTransferObservable)
}
