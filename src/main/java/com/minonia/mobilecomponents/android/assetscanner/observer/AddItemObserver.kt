package com.minonia.mobilecomponents.android.assetscanner.observer

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem

/**
 * Observer for newly added asset items; the default threshold of 100 applies unless an
 * implementation overrides it.
 */
interface AddItemObserver {

    /**
     * Receive notification when the [folderItems] have been added.
     */
    fun onItemsAdded(folderItems: List<AssetFolderItem>)

    /**
     * Used to override threshold for AddItemObserver
     */
    fun getThreshold(): Int {
        return 100
    }
}
