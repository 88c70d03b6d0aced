/*
 * A folder item callback that ignores the item it receives and does nothing.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData

internal object IgnoreFolderItemCallback : (FolderItemData) -> Unit {
    override fun invoke(it: FolderItemData) {
    }
}
