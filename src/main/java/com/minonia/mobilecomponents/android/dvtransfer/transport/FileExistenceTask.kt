/*
 * Checks whether a file already exists, either on the device or, by checksum, in the remote store,
 * and sends the answer to a GUI callback. When doInBackground runs, it records a start time and
 * then takes one of two paths chosen by isLocal. Any exception becomes a null result, and a
 * DvtException is kept in dvtException. onPostExecute turns a null result into an error callback
 * and any other result into a success callback. getExistingCallTimeElapsed measures time from the
 * moment doInBackground began.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class FileExistenceTask @AssistedInject constructor(
    private val log: Log,
    private val security: Security,
    private val dvtConfigurable: DvtConfigurable,
    private val fileWorker: DvtFileDownloadController,
    contextPool: CoroutineContextProvider,
    @Assisted private val fileDetailQueryParameters: @JvmSuppressWildcards FileDetailQueryParameters,
    @Assisted private val folderItem: @JvmSuppressWildcards FolderItem,
    @Assisted private val callback: @JvmSuppressWildcards DvtGuiCallback<ContentQueryResponse>,
    @Assisted private val isLocal: Boolean
) : BackgroundTask<ContentQueryResponse?>(contextPool) {

    companion object {
        private const val LOG_TAG = "FileExistenceTask"
    }

    /**
     * Stays 0 until doInBackground starts, so getExistingCallTimeElapsed returns 0 before then.
     */
    private var timeStamp = 0L
    /**
     * Written by doInBackground and read by onPostExecute when the result is null.
     */
    var dvtException: DvtException? = null

    @AssistedFactory
    interface Factory {
        fun create(
            fileDetailQueryParameters: FileDetailQueryParameters,
            folderItem: FolderItem,
            callback: DvtGuiCallback<ContentQueryResponse>,
            isLocal: Boolean
        ): FileExistenceTask
    }

    override fun doInBackground(): ContentQueryResponse? {
        timeStamp = System.currentTimeMillis()
        var result: ContentQueryResponse?
        try {
            log.d(LOG_TAG, ">>> doInBackground")
            if (isLocal) {
                // A non-null path means the file is on the device. It gives LOCAL with that path,
                // while null gives NONE.
                val location = fileWorker.fileExists(fileDetailQueryParameters)
                result = ContentQueryResponse().apply {
                    this.location =
                        if (location != null) ContentQueryResponse.Location.LOCAL else ContentQueryResponse.Location.NONE
                    this.path = location
                    descriptionItem = folderItem
                }
            } else {
                var checksum = folderItem.checksum
                // The computed checksum is stored on folderItem, so a later run with the same item
                // skips sha256. If listOfBranches is empty, indexing throws, and the catch returns
                // null.
                if (checksum.isNullOrEmpty()) {
                    log.d(LOG_TAG, ">>> pre calculate checksum")
                    checksum =
                        fileDetailQueryParameters.listOfBranches[0].run { security.sha256(path, uri) }
                    log.d(LOG_TAG, "<<< pre calculate checksum")
                    folderItem.checksum = checksum
                } else {
                    log.d(LOG_TAG, "we already have the checksum for ${folderItem.identifier}")
                }

                // The configurable is asked first. fileWorker is only asked when that answer has
                // no contentToken, and only the fallback answer gets folderItem as its
                // descriptionItem.
                result = existsRemotely(checksum)
                if (result.contentToken == null) {
                    log.d(LOG_TAG, "checksum not found on device we ask the backend")
                    result = fileWorker.fileExistsRemotely(fileDetailQueryParameters, checksum)
                    result.descriptionItem = folderItem
                }
            }
            log.d(LOG_TAG, "<<< doInBackground")
        } catch (e: Exception) {
            result = null
            // An exception that is not a DvtException leaves this null, so onPostExecute sends its
            // default error instead.
            dvtException = e as? DvtException
        }
        return result
    }

    override fun onPostExecute(result: ContentQueryResponse?) {
        if (result != null) {
            callback.onSuccess(result)
        } else {
            callback.onError(dvtException ?: DvtException("", "no"))
        }
    }

    /**
     * Uses the path of the first branch, which is the same branch the checksum is computed from.
     */
    fun existsRemotely(checksum: String): ContentQueryResponse {
        return dvtConfigurable.existsRemotely(
            checksum,
            fileDetailQueryParameters.listOfBranches[0].path,
            folderItem
        )
    }

    fun getExistingCallTimeElapsed(): Long {
        // For example, a start at 1000 ms with the clock now at 1500 ms gives 500.
        return if (0L < timeStamp) System.currentTimeMillis() - timeStamp else 0L
    }
}
