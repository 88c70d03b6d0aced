/*
 * Starts a download of chosen folder items. The mapper first turns them into the SDK's description
 * items, and the service's downloadService then receives those together with the restore and
 * Wi-Fi-only flags. Progress and outcome arrive only through the callback, which is passed on
 * unchanged; downloadItems itself returns nothing.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.download.model

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.DownloadStatus
import javax.inject.Inject

public class DownloadModel @Inject constructor(
    private val privateFolderItemMapper: PrivateFolderItemMapper,
    private val privateFolderService: PrivateFolderService
) {

    public fun downloadItems(
        itemsToDownload: List<FolderItem>,
        restore: Boolean,
        wifiOnly: Boolean,
        downloadStatusCallback: (DownloadStatus) -> Unit
    ) {
        val selectedDescriptionItems = privateFolderItemMapper.getSelectedDescriptionItems(selectedItems = itemsToDownload)
        privateFolderService.downloadService.downloadAll(
            itemsToDownload = selectedDescriptionItems,
            restore = restore,
            wifiOnly = wifiOnly,
            downloadStatusCallback = downloadStatusCallback,
        )
    }
}
