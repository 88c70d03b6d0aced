/*
 * Extends the cloud download flow so private-folder downloads can report their status. Each single
 * download first runs through the inherited logic. Then the caller-supplied status callback is
 * handed to the current action, but only when that action is a PrivateFolderDownloadFileAction.
 * The callback must be assigned before any download starts, and it is reapplied on every
 * single-download call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.helper

import android.content.Context
import android.os.Looper

import com.bridato.syncdrive.android.model.actions.DownloadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper
import com.bridato.syncdrive.android.model.workers.CloudAppFileController
import com.bridato.syncdrive.android.model.workers.PlaylistQueryController
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.DownloadStatus
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadFileAction
import com.minonia.mockable.java.lang.ThreadUtils

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class PrivateFolderDownloadHelper @Inject constructor(
    downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    bundleHelperProvider: Provider<BundleHelper>,
    downloadFileActionProvider: Provider<DownloadFileAction>,
    playlistQueryController: PlaylistQueryController,
    fileController: CloudAppFileController,
    notificationManager: NotificationManager,
    downloadQueue: DownloadQueue,
    log: Log,
    cancelAllDownloadTaskProvider: Provider<CancelAllDownloadTask>,
    context: Context,
    apiConfigManager: ApiConfigManager,
    threadUtils: ThreadUtils,
    @Named("main") looper: Looper,
    reachability: Reachability,
) : CloudAppDownloadHelper(
    downloadDescriptionItemHolder,
    bundleHelperProvider,
    downloadFileActionProvider,
    playlistQueryController,
    fileController,
    notificationManager,
    downloadQueue,
    log,
    cancelAllDownloadTaskProvider,
    context,
    apiConfigManager,
    threadUtils,
    looper,
    reachability,
) {
    /**
     * Must be assigned before performSingleDownload runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadStatusCallback: (DownloadStatus) -> Unit

    override fun performSingleDownload(
        item: DescriptionItem?,
        isFirstInBatch: Boolean,
        overallSize: Long,
        batchCount: Int,
        restore: Boolean,
        wifiOnly: Boolean,
    ): Boolean {
        // The inherited logic runs first, so the callback goes to whatever action is current once
        // it returns.
        val allowDownload =
            super.performSingleDownload(item, isFirstInBatch, overallSize, batchCount, restore, wifiOnly)
        // The callback is attached whether or not the download was allowed, and the inherited
        // result is returned unchanged.
        setDownloadCallback(downloadStatusCallback)
        return allowDownload
    }

    /**
     * Internal so callers in this module can also attach or replace the callback on the current
     * action directly.
     */
    internal fun setDownloadCallback(downloadStatusCallback: (DownloadStatus) -> Unit) {
        // Any other action type is skipped without error, so those downloads never receive status
        // reports.
        if (currentAction is PrivateFolderDownloadFileAction) {
            (currentAction as PrivateFolderDownloadFileAction)
                .downloadStatusCallback = downloadStatusCallback
        }
    }
}
