/*
 * Checks a folder item against a maximum upload size held in a mutable field.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.itemvalidators

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating

class UploadMaxFileSize(var backgroundAsyncUploadMaxFileSize: Long) : FolderItemValidating {

    /**
     * The bound is strict: with a maximum of 100, size 99 passes and 100 fails, while 0 accepts
     * any size.
     */
    override fun isValid(folderItem: FolderItem): Boolean = backgroundAsyncUploadMaxFileSize == 0L || folderItem.size < backgroundAsyncUploadMaxFileSize
}
