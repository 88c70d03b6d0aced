/*
 * Declares the contract for holding the folder item that a rename acts on.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.rename.state

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

interface RenameItemState {

    val itemToRename: FolderItem

    fun updateItemToRename(item: FolderItem)
}
