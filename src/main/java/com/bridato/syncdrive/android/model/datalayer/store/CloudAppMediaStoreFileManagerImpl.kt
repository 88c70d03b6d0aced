/*
 * Saves downloaded files into the shared media store and answers existence and storage queries by
 * combining two managers. Members not overridden here are forwarded through Kotlin class
 * delegation. The overrides send most lookups to the media store manager, and send cache-folder
 * saves and cancellation to the local file manager. A save reuses the local file manager's sum,
 * isCancelled flag, pause wait and progress reporting while it copies. Each new entry is created,
 * filled and then published, and a cancelled or failed copy deletes the entry instead.
 */
package com.bridato.syncdrive.android.model.datalayer.store

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.bridato.syncdrive.android.model.transport.FileTaskCallback
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import java.io.File
import java.io.FileNotFoundException

/**
 * This manager implementation will deal with retrieving the files, storing them, associating them with
 * the mediastore metadata.
 */
class CloudAppMediaStoreFileManagerImpl(private val mediaStoreFileManagerImpl:
                                                 MediaStoreFileManagerImpl,
                                                 private val cloudAppLocalFileManagerImpl:
                                                 CloudAppLocalFileManagerImpl,
                                                 private val context: Context,
                                                 private val log: Log,
                                                 private val mediaStoreHelper: DvtMediaStoreHelper,
                                                 private val dataStorage: DataStorage):
    CloudAppLocalFileManager by cloudAppLocalFileManagerImpl, LocalFileManager by mediaStoreFileManagerImpl {

    /**
     * Both delegates provide this; the media store manager's, which records it in the local file
     * manager, is used.
     */
    override fun setAttemptsFailed(attemptsFailed: Int) {
        mediaStoreFileManagerImpl.setAttemptsFailed(attemptsFailed)
    }

    @Throws(ModelException::class, LocalFileException::class, FileNotFoundException::class)
    override fun saveFile(isAdHocDownload: Boolean,
                          status: TransferStatus?,
                          fileContentInfo: FileContentInfo,
                          folderType: String?,
                          callback: FileTaskCallback<Path>?,
                          fileRef: Array<File>?,
                          typeOfItem: String): Path? {
        // A folderType ending in "_CACHE" goes to the local file manager unchanged, and any other
        // value, including null, starts the media store save at trial 1.
        folderType?.let {
            if (it.endsWith("_CACHE")) {
                //Cache folders are handled by the local file manager
                return cloudAppLocalFileManagerImpl.saveFile(isAdHocDownload, status, fileContentInfo, folderType, callback, fileRef, typeOfItem)
            }
        }
        return saveFile(isAdHocDownload, status, fileContentInfo, folderType, callback, fileRef, typeOfItem, 1)
    }

    /**
     * Forwards the caller's requiredOriginalFile flag unchanged.
     */
    override fun fileExists(filePath: String, uri: Uri?, recognizedType: String, requiredOriginalFile: Boolean): Path? {
        return mediaStoreFileManagerImpl.fileExists(filePath, uri, recognizedType, requiredOriginalFile)
    }

    override fun getStorageFilePath(baseDir: String?): Path? {
        return mediaStoreFileManagerImpl.getStorageFilePath(baseDir)
    }

    /**
     * This overload always asks for the original file by passing true.
     */
    override fun fileExists(filePath: String, uri: Uri?, typeOfItem: String): Path? {
        return mediaStoreFileManagerImpl.fileExists(filePath, uri, typeOfItem, true)
    }

    @Throws(LocalFileException::class, FileNotFoundException::class)
    private fun saveFile(isAdHocDownload: Boolean,
                         status: TransferStatus?,
                         fileContentInfo: FileContentInfo,
                         folderType: String?,
                         callback: FileTaskCallback<Path>?,
                         fileRef: Array<File>?,
                         typeOfItem: String,
                         trial: Int): Path? {
        // These run before the lookup, so an already existing file and every retry also go through
        // both calls on the shared local file manager.
        cloudAppLocalFileManagerImpl.isDownloadStarted = true
        cloudAppLocalFileManagerImpl.initDownloadStatus(status)

        val downloadFolder = dataStorage.downloadFolder
        // Searches for the filename and item type with the download folder given a leading "%". A
        // hit is reported through the callback with its size and returned without copying
        // anything.
        val existingPath = mediaStoreHelper.searchMediaStore(fileContentInfo.filename, "%$downloadFolder", "%", typeOfItem)
        existingPath?.let {
            //Already exists
            cloudAppLocalFileManagerImpl.processFileExistStatus(callback, existingPath.size)
            return existingPath
        } ?: run {
            //Does not exists
            val mimeType = fileContentInfo.contentType.type
            // A null Uri from getNewFileUri leads to the retry branch below instead of an
            // immediate error.
            mediaStoreHelper.getNewFileUri(fileContentInfo.filename, downloadFolder!!, mimeType, 16L)?.let {
                fileContentInfo.stream.use { inputStream ->
                    context.contentResolver.openOutputStream(it)?.use { outputStream ->
                        val data = ByteArray(64 * 512)
                        var count: Int
                        log.d(LOG_TAG, "entering while loop")
                        try {
                            count = inputStream.read(data)
                            // read gives -1 at end of stream, which ends the loop. A 100000-byte
                            // stream can arrive as reads of 32768, 32768, 32768 and 1696 bytes,
                            // each written, added to the shared sum and reported against
                            // contentType.size.
                            while (count >= 0) {
                                outputStream.write(data, 0, count)
                                cloudAppLocalFileManagerImpl.sum += count
                                cloudAppLocalFileManagerImpl.updateDownloadProgress(callback, cloudAppLocalFileManagerImpl.sum, fileContentInfo.contentType.size)
                                cloudAppLocalFileManagerImpl.waitIfDownloadPaused()
                                // Cancellation is only seen between chunks. The partly written
                                // entry is removed and null is returned, so the caller gets no
                                // Path.
                                if (cloudAppLocalFileManagerImpl.isCancelled) {
                                    log.d(LOG_TAG, "download cancelled - deleting the file")
                                    val totalDeletedData = deleteFile(it)
                                    log.d(LOG_TAG, "download cancelled - file data deleted: $totalDeletedData")
                                    return null
                                }
                                count = inputStream.read(data)
                            }
                        } catch (e: Exception) {
                            // Any exception from reading, writing, progress reporting or the pause
                            // wait removes the partly written entry and is rethrown as
                            // LocalFileException with code ERROR_002_LCL_FILE and the original
                            // message.
                            log.e(LOG_TAG, "Exception Downloading file: %s", e.message)
                            val totalDeletedData = deleteFile(it)
                            log.d(LOG_TAG, "Exception Downloading file - file data deleted: $totalDeletedData")
                            throw LocalFileException("ERROR_002_LCL_FILE", e.message)
                        }
                        log.d(LOG_TAG, "after while loop - Total bytes read: " + cloudAppLocalFileManagerImpl.sum + " " + "-- Available: " + fileContentInfo + ".contentType.size")
                    } ?: throw LocalFileException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
                }
                //Streams are closed before the file is published
                log.d(LOG_TAG, "Download completed, publishing the file")
                // Publishing is reached only after the copy finishes without cancellation, and the
                // returned Path is resolved from the same Uri.
                mediaStoreHelper.publishFileUri(it)
                return mediaStoreHelper.getPathFromUri(it)
            } ?: run {
                // With MAX_TRIAL 2 and a first call at trial 1, only one retry happens. The name
                // gets "-" plus the current milliseconds before its extension, so "photo.jpg"
                // becomes "photo-<millis>.jpg" and fileContentInfo keeps that name. A second null
                // Uri throws.
                if (trial < MAX_TRIAL) {
                    fileContentInfo.filename = fileContentInfo.filename.substringBeforeLast('.').plus("-${System.currentTimeMillis()}.${fileContentInfo.filename.substringAfterLast('.')}")
                    return saveFile(isAdHocDownload, status, fileContentInfo, folderType, callback, fileRef, typeOfItem, trial + 1)
                }
                throw LocalFileException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
            }
        }
    }

    /**
     * Returns true only if a file is found and its size is exactly equal, so 2048 against a found
     * 2047 gives false, and no match also gives false.
     */
    override fun fileExists(filePath: String, uri: Uri?, size: Long, typeOfItem: String): Boolean {
        val existingPath = fileExists(filePath, uri, typeOfItem)
        return existingPath?.let {
            size == it.size
        } ?: false
    }

    override fun getStorageFilePath(baseDir: String?, cloudFile: Boolean): Path? {
        return mediaStoreFileManagerImpl.getStorageFilePath(baseDir, cloudFile)
    }

    override fun fileExists(filePath: String): Boolean {
        return mediaStoreFileManagerImpl.fileExists(filePath)
    }

    /**
     * The local file manager owns the isCancelled flag that the copy loop in saveFile checks.
     */
    override fun cancelDownload() {
        cloudAppLocalFileManagerImpl.cancelDownload()
    }

    override fun checkAvailability(neededBytes: Long): Boolean? {
        return mediaStoreFileManagerImpl.checkAvailability(neededBytes)
    }

    override fun checkFileSize(fileSize: Long): Boolean {
        return mediaStoreFileManagerImpl.checkFileSize(fileSize)
    }

    @VisibleForTesting
    internal fun deleteFile(uri: Uri): Int {
        // Publishes the entry before the content resolver deletes it, and returns the resolver's
        // count of deleted rows, which callers only log.
        mediaStoreHelper.publishFileUri(uri)
        return context.contentResolver.delete(uri, null, null)
    }

    /**
     * Always returns false, whatever the query.
     */
    override fun needPartFile(query: ItemQueryDto): Boolean {
        return false
    }

    /**
     * MAX_TRIAL limits the renaming retries in saveFile.
     */
    companion object {
        private val LOG_TAG = CloudAppMediaStoreFileManagerImpl::class.simpleName

        /**
         * Max number of attempts to save the file (in case of duplicate filename)
         */
        const val MAX_TRIAL = 2
    }
}
