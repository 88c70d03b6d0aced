/*
 * Wipes the locked folder's local state on a background coroutine. It stops any active upload and
 * download, then clears the thumbnail cache, the local cache database, stored preferences and the
 * stored tokens, in that order. performCleanup is the only non-private entry point. It returns as
 * soon as the work is launched, so callers cannot wait for the cleanup to finish.
 */
package com.minonia.verizon.lockedfolder

import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.authentication.AppTokenStore
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadService
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CleanupService @Inject constructor(
    private val log: Log,
    private val appTokenStore: AppTokenStore,
    private val downloadQueue: DownloadQueue,
    private val privateFolderUploadService: PrivateFolderUploadService,
    private val preferenceManager: PreferenceManager,
    private val thumbnailService: ThumbnailService,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>,
    contextPool: CoroutineContextProvider = CoroutineContextProvider(),
): CoroutineScope {
    /**
     * All cleanup work runs in the IO context, which is taken from the provider once, at
     * construction.
     */
    override val coroutineContext: CoroutineContext = contextPool.IO

    private fun cancelDownload() {
        // Cancels only when a download is in progress, so an idle queue gets neither a log line
        // nor a cancel call.
        if (downloadQueue.isDownloading()) {
            log.d(LOG_TAG, "cancelDownload() Called")
            downloadQueue.cancel()
        }
    }

    private fun cancelUpload() {
        if (privateFolderUploadService.isUploading()) {
            log.d(LOG_TAG, "cancelUpload() Called")
            privateFolderUploadService.cancelUpload()
        }
    }

    private fun clearDataBase() {
        log.d(LOG_TAG, "clearDataBase() Called")
        // The database is resolved through the Provider only when cleanup runs, not when this
        // service is constructed.
        privateFolderLocalCacheDatabaseProvider.get().reset()
    }

    private fun clearDvAndRefreshToken() {
        log.d(LOG_TAG, "clearDvAndRefreshToken() Called")
        appTokenStore.clearDvAndRefreshToken()
    }

    private fun clearNabToken() {
        log.d(LOG_TAG, "clearNabToken() Called")
        appTokenStore.clearNabToken()
    }

    private fun clearPersistedValue() {
        log.d(LOG_TAG, "clearPersistedValue() Called")
        // The two manager-level clears run first; the NAB preference file is then emptied
        // directly, and apply() commits that write asynchronously.
        preferenceManager.clearConfigPrefData()
        preferenceManager.clearAllGeneralPrefData()
        preferenceManager.getNABPreference().edit().clear().apply()
    }

    private fun clearThumbnailCache() {
        log.d(LOG_TAG, "clearThumbnailCache() Called")
        thumbnailService.clearCache()
    }

    internal fun performCleanup() {
        log.d(LOG_TAG, "performCleanup() Called")
        // The steps run one after another in a single coroutine; if one throws, the later steps,
        // including the token clears, do not run.
        launch(coroutineContext) {
            cancelUpload()
            cancelDownload()
            clearThumbnailCache()
            clearDataBase()
            clearPersistedValue()
            clearDvAndRefreshToken()
            clearNabToken()
        }
    }

    companion object {
        private const val LOG_TAG = "CleanupService"
    }
}
