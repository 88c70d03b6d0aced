/*
 * Accepts an item only when its type code is 32 and photos are enabled, or 64 and videos are
 * enabled; any other type code is rejected whatever the flags are.
 */
package com.minonia.android.assetscanner.integration.validator

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating

class PhotoVideoFolderItemValidator(
    private val photoEnabled: Boolean,
    private val videoEnabled: Boolean,
) : FolderItemValidating {

    // Data class type codes: 32 pictures, 64 videos
    override fun isValid(folderItem: FolderItem): Boolean {
        return (folderItem.dataClassType == 32L && photoEnabled) ||
            (folderItem.dataClassType == 64L && videoEnabled)
    }
}
