package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
class UploadManagerImpl : PauseableTransport(), SyncConfigurationCallback,
    BatchFileCreatorHandler.FinalizationObserver, UploadManager, CoroutineScope {

    // Keeps the upload model together with the bytes transferred and the total bytes of that upload.
    data class UploadingInformation(
        val model: UploadModel,
        var bytesTransferred: Long,
        var totalBytes: Long
    )
}
