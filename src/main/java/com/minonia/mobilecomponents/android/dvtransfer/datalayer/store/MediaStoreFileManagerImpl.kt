/*
 * Saves downloaded files into the device's shared download location through MediaStore. Folder
 * types containing "_CACHE" are handed to the parent's file-system saving instead. For every other
 * save, the code first checks MediaStore for a matching entry, then requests a new content Uri and
 * streams the input into it, reporting progress and honouring pause and cancel. It then publishes
 * the Uri and returns a Path built from the stored entry. The copy loop works on the inherited
 * fields mSum, mCancelled and mIsDownloadStarted, and the fileExists overloads look entries up
 * first by Uri, then by name under the download relative path.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.minonia.android.util.Converter
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory
import com.minonia.mockable.android.os.Build

import java.io.File

import javax.inject.Inject

/**
 * Provide functionalities to access the data storage from an Android device with the introduction
 * of MediaStore.
 */
class MediaStoreFileManagerImpl @Inject constructor(
    private val context: Context,
    private val converter: Converter,
    build: Build,
    private val log: Log,
    dataStorage: DataStorage,
    fileOutputStreamFactory: FileOutputStreamFactory,
    randomAccessFileFactory: RandomAccessFileFactory,
    dvtConfigurable: DvtConfigurable,
    private val dvtMediaStoreHelper: DvtMediaStoreHelper,
    storage: Storage,
) : LocalFileManagerImpl(
    build,
    log,
    dataStorage,
    dvtConfigurable,
    fileOutputStreamFactory,
    randomAccessFileFactory,
    storage
) {
    companion object {
        private const val LOG_TAG = "MediaStoreFileManagerImpl"
        const val THOUSAND: Int = 1000
        /**
         * Upper bound on attempts: the private saveFile starts at 1 and retries only while trial
         * is below this, so at most two Uris are requested.
         */
        const val MAX_TRIAL = 2
    }

    override fun saveFile(
        isAdHocDownload: Boolean,
        transferStatus: TransferStatus?,
        fileContentInfo: FileContentInfo,
        folderType: String?,
        callback: FileTask.Callback<Path>?,
        fileRef: Array<File>?,
        typeOfItem: String
    ): Path? {
        // Cache files are saved on the file system.
        if (folderType?.contains("_CACHE") == true) {
            return super.saveFile(
                isAdHocDownload,
                transferStatus,
                fileContentInfo,
                folderType,
                callback,
                fileRef,
                typeOfItem
            )
        }

        // Starts the attempt counter at 1 for the MediaStore path.
        return saveFile(
            isAdHocDownload,
            transferStatus,
            fileContentInfo,
            folderType,
            callback,
            fileRef,
            typeOfItem,
            1
        )
    }

    /**
     * trial counts attempts so far; each failed Uri request renames the file and recurses with
     * trial + 1.
     */
    private fun saveFile(
        isAdHocDownload: Boolean,
        transferStatus: TransferStatus?,
        fileContentInfo: FileContentInfo,
        folderType: String?,
        callback: FileTask.Callback<Path>?,
        fileRef: Array<File>?,
        typeOfItem: String,
        trial: Int
    ): Path? {
        // Status is set up before any lookup, so an early return for an existing file still
        // reports through an initialised status.
        mIsDownloadStarted = true
        initDownloadStatus(transferStatus)
        val path = dvtMediaStoreHelper.getDownloadRelativePath()
        val resolver = context.contentResolver
        // The path is followed by %, so an entry anywhere beneath the download relative path can
        // count as already present.
        val fileAlreadyExists = dvtMediaStoreHelper.searchMediaStore(
            fileContentInfo.filename, "$path%", "%", typeOfItem
        )
        // An existing match is reported with its size and returned as is; nothing is written.
        if (fileAlreadyExists != null) {
            processFileExistStatus(callback, fileAlreadyExists.size)
            return fileAlreadyExists
        }
        val uri = dvtMediaStoreHelper.getNewFileUri(
            fileContentInfo.filename,
            path,
            fileContentInfo.contentType.type,
            16L
        )
        if (uri != null) {
            log.d(LOG_TAG, "saveFile fileUri is $uri")
            // use closes the input stream when the block ends, and a null output stream falls
            // through to the DvtException thrown after the inner block.
            fileContentInfo.stream.use { inputStream ->
                resolver.openOutputStream(uri)?.use { outputStream ->
                    try {
                        val buffer = ByteArray(32768)
                        var l: Int
                        log.d(LOG_TAG, "entering while loop")
                        // read returns -1 at end of stream, which ends the loop; a read of 0 bytes
                        // writes nothing and loops again.
                        while (inputStream.read(buffer).also { l = it } >= 0) {
                            outputStream.write(buffer, 0, l)
                            // mSum is the running byte count that feeds both progress and the
                            // final log, measured against the declared content size.
                            setSum(mSum + l)
                            updateDownloadProgress(
                                callback,
                                mSum,
                                fileContentInfo.contentType.size
                            )
                            // Wait while the download is paused, and stop it if the user cancelled it
                            waitIfDownloadPaused()
                            // On cancel the partly written entry is deleted and null is returned;
                            // the use blocks still close both streams.
                            if (mCancelled) {
                                log.d(LOG_TAG, "download cancelled - deleting the file")
                                val deletedRow = deleteFile(uri)
                                log.d(
                                    LOG_TAG,
                                    "download cancelled - file data deleted: $deletedRow"
                                )
                                return null
                            }
                        }
                        log.d(
                            LOG_TAG, "after while loop - Total bytes read: $mSum -- " +
                                "Available: ${fileContentInfo.contentType.size}",
                        )
                    } catch (e: Exception) {
                        // Any failure while copying deletes the partial entry, zeroes the byte
                        // count and rethrows as a DvtException, so a failed download leaves no
                        // entry behind.
                        log.e(LOG_TAG, "Exception Downloading file: %s", e.message)
                        val deletedRow = deleteFile(uri)
                        log.d(
                            LOG_TAG, "Exception Downloading file - file data deleted: $deletedRow"
                        )
                        mSum = 0L
                        throw DvtException("ERROR_002_LCL_FILE", e.message)
                    } finally {
                        IOUtils.closeQuietly(inputStream)
                    }
                }
                    ?: throw DvtException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
            }
            log.d(LOG_TAG, "Download completed, publishing the file")
            // Publishing happens only after the whole stream has been written.
            dvtMediaStoreHelper.publishFileUri(uri)
            // Returns null if the published entry cannot be read back.
            return dvtMediaStoreHelper.getFile(uri)?.run {
                Path(relativePath, this.uri, size, lastModified)
            }
        } else {
            if (trial < MAX_TRIAL) {
                // Retry name keeps the extension: "report.pdf" becomes "report-<millis>.pdf". A
                // name with no dot yields "report-<millis>.report", since both substring calls
                // return the whole name when the delimiter is missing.
                fileContentInfo.filename = fileContentInfo.filename.substringBeforeLast('.') + "-" +
                    System.currentTimeMillis() + "." + fileContentInfo.filename.substringAfterLast('.')
                return saveFile(
                    isAdHocDownload,
                    transferStatus,
                    fileContentInfo,
                    folderType,
                    callback,
                    fileRef,
                    typeOfItem,
                    trial + 1
                )
            } else {
                // Reached on the second failed Uri request.
                throw DvtException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
            }
        }
    }

    /**
     * Defaults requiredOriginalUri to true.
     */
    override fun fileExists(filePath: String, uri: Uri?, typeOfItem: String): Path? =
        fileExists(filePath, uri, typeOfItem, true)

    override fun fileExists(
        filePath: String,
        uri: Uri?,
        typeOfItem: String,
        requiredOriginalUri: Boolean
    ): Path? {
        // A Uri lookup wins when it finds an entry; otherwise the search falls back to the name
        // and path.
        uri?.let {
            val nodeDescriptor =
                dvtMediaStoreHelper.searchMediaStore(it, requiredOriginalUri = requiredOriginalUri)
            if (nodeDescriptor != null) return nodeDescriptor
        }
        // The file name is URL-decoded before it is matched against MediaStore.
        val fileName = converter.decodeUrl(Path.retrieveFileNameFromPath(filePath))
        var parentPath = Path.retrieveParentFromPath(filePath)
        return if (!TextUtils.isEmpty(fileName)) {
            val downloadPath = if (!TextUtils.isEmpty(parentPath)) {
                // A leading slash is stripped so the parent appends directly to the relative path,
                // for example "/docs" is appended as "docs".
                parentPath = if (parentPath!!.startsWith("/")) parentPath.substring(1) else parentPath
                "${dvtMediaStoreHelper.getDownloadRelativePath()}$parentPath"
            } else {
                dvtMediaStoreHelper.getDownloadRelativePath()
            }
            // Unlike saveFile, the path here has no trailing wildcard, so only entries in that
            // exact folder match.
            dvtMediaStoreHelper.searchMediaStore(
                fileName!!,
                downloadPath!!,
                "%",
                typeOfItem,
                requiredOriginalUri
            )
        } else super.fileExists(filePath, uri, typeOfItem, requiredOriginalUri)
    }

    override fun fileExists(filePath: String, uri: Uri?, size: Long, typeOfItem: String): Boolean {
        val path = fileExists(filePath, uri, typeOfItem)
        // True only when an entry exists and its size equals the expected size, so a partial file
        // of the same name counts as missing.
        return path != null && size.toLong() == path.size
    }

    /**
     * Publishes the Uri before deleting it and returns the number of rows the ContentResolver
     * removed; saveFile only logs this count.
     */
    internal fun deleteFile(uri: Uri): Int {
        dvtMediaStoreHelper.publishFileUri(uri)
        return context.contentResolver.delete(uri, null, null)
    }

    /**
     * Always return false in case of MediaStore not needing a specific part file.
     */
    override fun needPartFile(query: ItemQueryDto): Boolean = false
}
