/*
 * Supports renaming an item in the private folder. The file service checks whether an item exists,
 * and the rename itself is done as a move of a single item to a destination path through
 * MoveModel.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.rename.model

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel
import javax.inject.Inject

open class RenameItemModel @Inject constructor(
    private val log: Log,
    private val moveModel: MoveModel,
    private val privateFolderService: PrivateFolderService
) {
    fun checkItemExists(
        itemType: String,
        repoName: String,
        itemName: String,
        currentPath: String
    ): Boolean = privateFolderService.fileService
        .checkItemExistOrNot(itemType, repoName, itemName, currentPath)

    fun renameItem(
        destinationPath: String,
        itemToRename: FolderItem,
        callback: (Result<Unit>) -> Unit
    ) {
        // The single item is wrapped in a list so that MoveModel's mapping can be reused. The
        // callback gets the move's result directly, so a rename reports exactly what the move
        // reports.
        moveModel.move(destinationPath, mutableListOf(itemToRename), callback)
    }

    companion object {
        val LOG_TAG = "RenameItemModel"
    }
}
