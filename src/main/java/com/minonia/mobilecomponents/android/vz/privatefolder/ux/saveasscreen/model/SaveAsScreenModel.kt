/*
 * Wraps the private folder service for the save-as screen: it checks and creates folders in the
 * configured private folder repo, uploads a content Uri under a user-chosen name, and validates
 * names. Upload results pass through a filter that deletes the source on completion and hides
 * progress-only updates from the caller. Copying a Uri into the cache directory is a separate
 * local path that does not touch the service.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.model

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.FileHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.FileNameHelper

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import javax.inject.Inject

class SaveAsScreenModel @Inject constructor(
    private val privateFolderService: PrivateFolderService,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val context: Context,
    private val log: Log
) {

    /**
     * Looks the name up only directly under parentPath, which defaults to the repo root "/", in
     * the repo named by the config manager.
     */
    fun checkFolderExistOrNot(folderName: String, parentPath: String = "/") : Boolean {
        return privateFolderService.fileService.checkItemExistOrNot(
            itemType = "0",
            repoName = apiConfigManager.getPrivateFolderRepoName(),
            fileOrFolderName = folderName,
            currentPath = parentPath
        )
    }

    @SuppressLint("Recycle")
    internal fun createFileForName(uri: Uri, name: String): File {
        val fileInputStream =
            FileInputStream(context.contentResolver.openFileDescriptor(uri, READ_ONLY, null)?.fileDescriptor)
        // Writing through outputStream() truncates any cached file that already has this name.
        val file = File(context.cacheDir, "$name")
        copyInputToOutputStream(fileInputStream, file.outputStream())
        return file
    }

    internal fun copyInputToOutputStream(
        fileInputStream: FileInputStream,
        outputStream: FileOutputStream
    ) =
        IOUtils.copy(fileInputStream, outputStream)

    internal fun createFolder(folderName: String, currentPath: String, callback: (Result<Unit>) -> Unit) {
        privateFolderService.fileService.createFolder(
            folderName = folderName,
            currentPath = currentPath,
            callback = callback
        )
    }

    internal fun uploadFile(
        uri: Uri,
        newFileName: String,
        parentPath: String,
        callback: (Result<Boolean>, Int) -> Unit,
        progressCallback: (Int, Int, Int) -> Unit
    ) {
        // The upload uses the name uploadService derives from both the Uri and the given name, so
        // the caller's name may gain an extension.
        val finalFileName = privateFolderService.uploadService.appendExtensionWithName(uri, newFileName)
        privateFolderService.uploadService.upload(
            uri = uri,
            fileGivenName = finalFileName,
            parentPath = parentPath,
            callback = { status, progress ->
                if ((status.isSuccess && progress == PROGRESS_COMPLETE) || progress == 101) {
                    log.d(LOG_TAG, "file uploaded successfully $PROGRESS_COMPLETE%")
                    FileHelper.deleteFile(uri)
                    callback(status, progress)
                } else {
                    log.d(LOG_TAG, "file uploaded failed:$progress")
                    // Everything else is logged, but only failures reach the caller; a success
                    // reporting 40 is swallowed here, so per-step progress must come through
                    // progressCallback.
                    if(status.isFailure) {
                        callback(status, progress)
                    }
                }
            },
            progressCallback
        )
    }

    fun validateFileNameRegex(fileName:String): Boolean {
        return FileNameHelper.isValidName(fileName)
    }

    companion object {
        /**
         * simpleName can be null, so the tag is nullable.
         */
        private val LOG_TAG: String? = SaveAsScreenModel::class.simpleName
        const val PROGRESS_COMPLETE = 100
        const val READ_ONLY = "r"
    }
}
