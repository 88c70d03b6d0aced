/*
 * Joins BackUpService with FolderItemTransferServiceable. It restates the add and register members
 * as overrides, so a backup service takes sources, validators, item lists and transfer observers.
 */
package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource

interface FolderItemBackupService : BackUpService, FolderItemTransferServiceable {

    override fun add(folderItemSource: FolderItemSource)
    override fun add(folderItemValidating: FolderItemValidating)
    override fun add(folderItems: List<FolderItem>)
    override fun register(folderItemTransferObservable: FolderItemTransferObservable)

}
