/*
 * Turns FolderItem lists into private-folder items and hands them to the file service, either to
 * move them to another path inside the private folder or to make them public again. Both methods
 * map the list the same way: they pass it through getSelectedDescriptionItems, then convert each
 * returned item with toPrivateFolderItem. The caller's callback is passed through unchanged and
 * receives the service's result.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.move.model

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import javax.inject.Inject

open class MoveModel @Inject constructor(
    private val log: Log,
    private val privateFolderService: PrivateFolderService,
    private val privateFolderItemMapper: PrivateFolderItemMapper
) {
    fun move(
        destinationPath: String,
        itemsToMove: List<FolderItem>,
        callback: (Result<Unit>) -> Unit
    ) {
        log.d(LOG_TAG, "item move called")
        privateFolderService.fileService.moveItemInsidePrivateFolder(
            destinationPath,
            privateFolderItemMapper.getSelectedDescriptionItems(itemsToMove)
                .map { privateFolderItemMapper.toPrivateFolderItem(it) },
            callback
        )
    }

    fun moveBack(
        itemsToMoveBack: List<FolderItem>,
        callback: (Result<Unit>) -> Unit
    ) {
        log.d(LOG_TAG, "item move back called")
        // Moving back takes no destination path, so makeFilesPublic receives only the mapped items
        // and the callback.
        privateFolderService.fileService.makeFilesPublic(
            privateFolderItemMapper.getSelectedDescriptionItems(itemsToMoveBack)
                .map { privateFolderItemMapper.toPrivateFolderItem(it) },
            callback
        )
    }

    companion object {
        val LOG_TAG = "MoveModel"
    }
}
