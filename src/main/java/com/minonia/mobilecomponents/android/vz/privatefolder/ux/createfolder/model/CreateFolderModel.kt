/*
 * Wraps the injected PrivateFolderService's file service so callers can check whether a folder
 * already exists and then create one, passing each argument straight through.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.model

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import javax.inject.Inject

class CreateFolderModel @Inject constructor(
    private val privateFolderService: PrivateFolderService,
) {
    /**
     * Returns the file service's answer directly, always sending itemType "0" for this check.
     */
    internal fun checkFolderExist(repoName: String, folderName: String, currentPath: String): Boolean =
        privateFolderService.fileService.checkItemExistOrNot(
            itemType = "0",
            repoName = repoName,
            fileOrFolderName = folderName,
            currentPath = currentPath,
        )

    /**
     * The outcome arrives through callback rather than a return value, and unlike the existence
     * check no repoName is passed.
     */
    internal fun createFolder(folderName: String, currentPath: String, callback: (Result<Unit>) -> Unit) =
        privateFolderService.fileService.createFolder(
            folderName = folderName,
            currentPath = currentPath,
            callback = callback,
        )
}
