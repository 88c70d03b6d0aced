package com.minonia.mobilecomponents.android.dvtransfer.upload.callback

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * Reports whether an item has a local cache or not.
 *
 */
interface LocalCacheValidatorCallback {
    /**
     * Exactly one of these two methods is expected per checked item, and the item id, folder item
     * and tag are passed back as given.
     */
    fun onContainsLocalCache(contextItemId: Int, folderItem: FolderItem, tag: Any?)
    fun onNoLocalCache(contextItemId: Int, folderItem: FolderItem, tag: Any?)
}
