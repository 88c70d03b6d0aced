/*
 * Joins RestoreServiceable with FolderItemTransferServiceable. register is overloaded here: one
 * version takes RestoreObserving for the whole restore, and one takes FolderItemTransferObservable
 * for per-item events.
 */
package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable

interface FolderItemRestoreServiceable : RestoreServiceable, FolderItemTransferServiceable {
    override fun add(folderItemSource: FolderItemSource)
    override fun add(folderItemValidating: FolderItemValidating)
    override fun add(folderItems: List<FolderItem>)
    override fun register(folderItemTransferObservable: FolderItemTransferObservable)
}
