/*
 * Defines the private-folder file operations: listing and counting folder items, checking whether
 * an item exists, moving items within the private folder or between private and public, deleting
 * files and creating folders. The bulk operations report through a Result callback instead of
 * returning a value.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice

import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.privatefolder.sdk.data.PrivateFolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.data.CapturedImageFile

interface PrivateFolderFileService {
    fun getItemsCountMap(folderItemSourceForCount: FolderItemSource): HashMap<String, Int>
    /**
     * itemType must be one of the ItemType constants, FOLDER "0" or FILE "1".
     */
    fun checkItemExistOrNot(
        @ItemType itemType: String,
        repoName: String,
        fileOrFolderName: String,
        currentPath: String,
    ): Boolean

    fun allFolderItems(sorter: HashSet<Sorter>): FolderItemSource
    fun folderItems(parentPath: String, sorter: HashSet<Sorter>): FolderItemSource
    fun getFolderItems(
        folderItemSource: FolderItemSource,
        selectedFolderPath: String
    ): List<ClientSyncFolderItem>

    fun moveItemInsidePrivateFolder(
        destinationPath: String,
        itemsToMove: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit
    )

    fun makeFilesPrivate(files: List<PrivateFolderItem>, callback: (Result<Unit>) -> Unit)
    fun makeFilesPublic(files: List<PrivateFolderItem>, callback: (Result<Unit>) -> Unit)
    fun deleteFiles(
        privateFolderItems: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit
    )

    fun deleteFile(capturedImageFile: CapturedImageFile?, renamedFileName: String?)
    /**
     * repoName defaults to "SECURE_REPO". Because a defaulted parameter comes first, callers who
     * rely on the default must pass folderName and currentPath by name.
     */
    fun createFolder(repoName: String = "SECURE_REPO", folderName: String, currentPath: String, callback: (Result<Unit>) -> Unit)
}
