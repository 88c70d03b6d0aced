package com.minonia.mobilecomponents.android.privatefolder.sdk.service.download

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.PrivateFolderDownloadHelper

import javax.inject.Inject

class PrivateFolderDownloadService @Inject constructor(
    private val downloadHelper: PrivateFolderDownloadHelper
) {

    /**
     * Cancellation is delegated to the helper. This service keeps no state of its own.
     */
    fun cancel() {
        downloadHelper.cancelDownload()
    }

    /**
     * To download all the selected files from the digital vault.
     * @param itemsToDownload - list of the [DescriptionItem] to be downloaded
     * from the digital vault.
     * @param restore - to specify the download is at restore/cloud origin.
     * @param wifiOnly - to specify the download will be executed only over wifi.
     * @param downloadStatusCallback - to receive the download events triggered
     * from the [PrivateFolderDownloadHelper]
     */
    fun downloadAll(
        itemsToDownload: List<DescriptionItem>,
        restore: Boolean,
        wifiOnly: Boolean,
        downloadStatusCallback: (DownloadStatus) -> Unit
    ) {
        // The callback is set before any download starts, so the first events from the helper are
        // not lost.
        downloadHelper.downloadStatusCallback = downloadStatusCallback
        // Checks and execute a single file download if one given explicitly
        if (1 == itemsToDownload.size) {
            // Exactly one item goes to the single-file path. Two or more go to the multi-file
            // path. An empty list starts nothing, and the callback receives no event, although it
            // has already been registered.
            downloadHelper.download(itemsToDownload[0], restore, wifiOnly)
        } else if (itemsToDownload.isNotEmpty()) {
            // Executes multi-file download if more than single file is selected
            // through the call-back
            downloadHelper.performMultiDownload(
                itemsToDownload,
                restore, wifiOnly
            )
        }
    }
}
