/*
 * Finds files in the media store by Uri or by name and folder. It hands storage paths, space and
 * size checks and the failure count to a local file manager. The lookup falls back to that manager
 * only when no file name can be taken from the path.
 */
package com.bridato.syncdrive.android.model.datalayer.store

import android.net.Uri
import android.text.TextUtils
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import javax.inject.Inject

/**
 * An actual implementation of the file storage manager interface for storing permanent mediaStore files
 */
class MediaStoreFileManagerImpl @Inject constructor(private val localFileManager: LocalFileManagerImpl,
                                                             private val mediaStoreHelper: DvtMediaStoreHelper,
                                                             private val typeRecognized: TypeRecognized) :
        LocalFileManager {

    override fun fileExists(filePath: String, uri: Uri?, typeOfItem: String, requiredOriginalUri: Boolean):
            Path? {
        // A Uri lookup that finds something is returned at once, and a miss falls through to the
        // name search instead of returning null.
        if (null != uri) {
            val mediaStorePath = mediaStoreHelper.searchMediaStore(uri, requiredOriginalUri = requiredOriginalUri)
            mediaStorePath?.let {
                return mediaStorePath
            }
        }
        val fileName = Path.retrieveFileNameFromPath(filePath)
        var parent = Path.retrieveParentFromPath(filePath)
        // The parent loses one leading "/" and is wrapped in "%" on both sides, so "/Download"
        // becomes "%Download%". With no parent, the folder pattern passed is "%".
        if (!TextUtils.isEmpty(fileName)) {
            if (!TextUtils.isEmpty(parent)) {
                if (parent?.startsWith("/") == true)
                    parent = parent.substring(1)
                return mediaStoreHelper.searchMediaStore(fileName, "%$parent%",
                        "%", typeOfItem, requiredOriginalUri)
            }
            return mediaStoreHelper.searchMediaStore(fileName, "%", "%", typeOfItem, requiredOriginalUri)
        }
        // Reached only when the file name is empty, and it passes requiredOriginalUri along.
        return localFileManager.fileExists(filePath, uri, typeOfItem, requiredOriginalUri)
    }


    override fun getStorageFilePath(filePath: String?): Path? {
        return localFileManager.getStorageFilePath(filePath)
    }

    override fun getStorageFilePath(filePath: String?, requireOriginal: Boolean): Path? {
        return localFileManager.getStorageFilePath(filePath, requireOriginal)
    }

    /**
     * The item type comes from the extension alone, with a null first argument, and the original
     * file is required.
     */
    override fun fileExists(filePath: String): Boolean {
        val extension = Path.retrieveExtension(filePath)
        val recognizedType = typeRecognized.recognizeType(null, extension)
        return fileExists(filePath, null, recognizedType, true) != null
    }

    override fun checkAvailability(fileSize: Long): Boolean? {
        return localFileManager.checkAvailability(fileSize)
    }

    override fun checkFileSize(fileSize: Long): Boolean {
        return localFileManager.checkFileSize(fileSize)
    }

    override fun setAttemptsFailed(attempsFailed: Int) {
        localFileManager.setAttemptsFailed(attempsFailed)
    }
}
