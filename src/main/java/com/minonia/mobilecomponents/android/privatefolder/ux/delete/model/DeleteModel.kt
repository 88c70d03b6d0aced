/*
 * Gives the delete screen one injected entry point that passes private folder items to the
 * service's file service for deletion.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.delete.model

import com.minonia.mobilecomponents.android.privatefolder.sdk.data.PrivateFolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import javax.inject.Inject

class DeleteModel @Inject constructor(private val privateFolderService: PrivateFolderService) {

    /**
     * Deletes the files from private folder
     */
    fun deleteItems(itemsToDelete: List<PrivateFolderItem>, callback: (Result<Unit>) -> Unit) {
        // The callback is passed through unchanged, so the file service's result reaches the
        // caller directly.
        privateFolderService.fileService.deleteFiles(itemsToDelete, callback)
    }
}
