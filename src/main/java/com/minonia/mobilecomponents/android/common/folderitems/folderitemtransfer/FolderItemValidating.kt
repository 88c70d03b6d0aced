/*
 * A single-method predicate that says whether a given FolderItem is valid.
 */
package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

interface FolderItemValidating {
    fun isValid(folderItem: FolderItem): Boolean
}
