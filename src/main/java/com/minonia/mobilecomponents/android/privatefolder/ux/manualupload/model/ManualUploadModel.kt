/*
 * ManualUploadModel passes upload start and cancel requests to the upload service of
 * PrivateFolderService. The service's completion and progress callbacks reach the caller with
 * their arguments in the same order.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model

import android.net.Uri

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService

import javax.inject.Inject

/**
 * Model for manual upload operations
 */
class ManualUploadModel @Inject constructor(
    private val log: Log,
    private val privateFolderService: PrivateFolderService,
) {
    /**
     * Cancel upload
     */
    internal fun cancelUpload() {
        privateFolderService.uploadService.cancelUpload()
    }

    /**
     * Start the upload file process
     */
    internal fun uploadFile(
        uris: List<Uri>,
        parentPath: String = ROOT,
        callback: (result: Result<Boolean>, isAnyDataUploaded: Int) -> Unit,
        progressCallback: (itemUploadProgress: Int, uploadedFiles: Int, totalFiles: Int) -> Unit
    ) {
        // The upload goes under the parent path given, which defaults to ROOT.
        privateFolderService.uploadService.upload(
            files = uris,
            parentPath = parentPath,
            callback = { result, isAnyDataUploaded -> callback(result, isAnyDataUploaded) },
            progressCallback = { progress, uploadedFiles, totalFiles ->
                progressCallback(progress, uploadedFiles, totalFiles)
            })
        // Logged after upload returns, with only the number of URIs and not their values.
        log.d(LOG_TAG, "uploadFile for uris :: ${uris.size}")
    }

    companion object {
        const val ROOT = "/"
        /**
         * Nullable because simpleName has the type String?.
         */
        private val LOG_TAG: String? = ManualUploadModel::class.simpleName
    }
}
