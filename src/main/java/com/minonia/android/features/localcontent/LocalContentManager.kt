/*
 * Keeps a local client-sync repository of device photos and videos in step with media scans and
 * upload transfers. init either wires this manager as listener to the scanner, the transfer
 * observer store and general preferences and creates the repository, or writes an unpopulated
 * source over the local assets when the feature flag is off. When the "initial_sync_finished"
 * preference changes and the stored status reads true, the repository is ensured and a scan is
 * requested. Scan results pass through a debounced timer into storeAssets, which drops
 * already-known items, writes the rest and notifies registered observers on the main context.
 * Transfer callbacks record upload status and rewrite completed items into the repository.
 */
package com.minonia.android.features.localcontent

import android.content.SharedPreferences
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.CloudAppLocalFileDaoWrapper
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.localcontent.upload.UploadFolderItemValidating
import com.minonia.android.features.localcontent.upload.UploadStatusStorage
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScanner
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext

/**
 * Implements scanner, media event, transfer and preference listener interfaces, and is its own
 * CoroutineScope, so bare launch calls run on contextPool.io.
 */
@Singleton
@Suppress("LongParameterList")
class LocalContentManager @Inject constructor(
    private val log: Log,
    private val photoVideoAssetScanner: PhotoVideoAssetScanner,
    private val uploadFolderItemValidating: UploadFolderItemValidating,
    private val uploadStatusStorage: UploadStatusStorage,
    private val contextPool: CoroutineContextProvider,
    private val featureManagerProvider: Provider<CloudAppFeatureManager>,
    private val localMediaManager: LocalMediaManager,
    private val cloudAppLocalFileDaoWrapper: CloudAppLocalFileDaoWrapper,
    private val preferenceManager: PreferenceManager,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    @Named("upload-observer-store") private val folderItemTransferObserverStore: FolderItemTransferObserverStore,
    clientSyncManagerFactory: ClientSyncManagerFactory,
    private val cloudAppApiConfigManager: CloudAppApiConfigManager,
) : ScannerObservable, MediaTableObserver.OnMediaEventListener, FolderItemTransferObservable,
    SharedPreferences.OnSharedPreferenceChangeListener, CoroutineScope {
    /**
     * Created once per instance from the injected factory; only the writer below is taken from it.
     */
    private val clientSyncManager = clientSyncManagerFactory.create()
    /**
     * Bound to the "local" repository; every create, exists check and write in this class goes
     * through it.
     */
    private var repositoryWriter = clientSyncManager.repositoryWriter(LOCAL_REPOSITORY_NAME)
    /**
     * Scanner whose results wait to be stored; set by a successful request or scanCompleted and
     * cleared by storeAssets, so a second storeAssets with no new scan in between does nothing.
     */
    internal var assetScanner: AssetScanner? = null
    /**
     * Guarded by synchronizing on the list itself in register, unregister and notifyAssetChanges.
     */
    internal val observers = mutableListOf<LocalContentManagerObserver>()
    /**
     * Pending debounce job; cancelled and replaced by each restartTimerAndStoreAssets call.
     */
    private var timer: Job? = null

    /**
     * Writes a freshly built, unpopulated folder item source with the same flag used for storing;
     * the outcome is only logged.
     */
    private fun deleteLocalAssets() {
        val folderItemSource = ClientSyncFolderItemSource()
        repositoryWriter.set(folderItemSource, true) { success, e ->
            if (success) {
                log.d(LOG_TAG, "Local assets deleted")
            } else {
                log.e(LOG_TAG, "Local assets could not be deleted ", e)
            }
        }
    }

    /**
     * A creation failure is only logged here; onInitialSyncSucceeded checks existence again and
     * retries creation.
     */
    private fun initLocalRepo() {
        // If the local repo was already created nothing happens
        if (!repositoryWriter.doesExist()) {
            repositoryWriter.create { success, e ->
                if (!success) {
                    log.e(LOG_TAG, "Error creating local repository", e)
                }
            }
        }
    }

    /**
     * Runs on io; on success the injected scanner becomes the pending scanner and the debounce
     * timer restarts, while a failure is only logged.
     */
    private fun requestLocalAssets() {
        log.d(LOG_TAG, "requestLocalAssets()")
        launch {
            photoVideoAssetScanner.request { success, e ->
                if (success) {
                    assetScanner = photoVideoAssetScanner
                    restartTimerAndStoreAssets()
                } else {
                    log.e(LOG_TAG, "Error scanning photos and videos", e)
                }
            }
        }
    }

    /**
     * Wraps the single item in a one-element source with totalCount 1 and writes it on io, so the
     * caller returns before the write finishes.
     */
    private fun updateFolderItemFromLocalRepository(folderItem: FolderItem) {
        log.d(LOG_TAG, "updateFolderItemFromLocalRepository ${folderItem.name}")
        launch(contextPool.io) {
            val updatedItems = mutableListOf(folderItem)
            val folderItemSource = ClientSyncFolderItemSource()
            folderItemSource.folderItems = updatedItems
            folderItemSource.totalCount = updatedItems.size
            repositoryWriter.set(folderItemSource, true) { success, e ->
                if (success) {
                    log.d(LOG_TAG, "Updated folderItem ${folderItem.uri}")
                } else {
                    log.e(LOG_TAG, "Error updating folderItem ${folderItem.uri}", e)
                }
            }
        }
    }

    /**
     * A null item gives a null repository name, which yields false.
     */
    fun isLocalRepository(clientSyncFolderItem: ClientSyncFolderItem?): Boolean {
        return isLocalRepository(clientSyncFolderItem?.repository)
    }

    /**
     * A null item gives a null repoName, which yields false.
     */
    fun isLocalRepository(descriptionItem: DescriptionItem?): Boolean {
        return isLocalRepository(descriptionItem?.repoName)
    }

    /**
     * Case-insensitive, so "Local" and "LOCAL" match; a null name never equals the constant and
     * yields false.
     */
    fun isLocalRepository(repositoryName: String?): Boolean {
        return LOCAL_REPOSITORY_NAME.equals(repositoryName, true)
    }

    /**
     * The feature flag is read at call time; listeners and the upload validator are attached only
     * when local contents are displayed.
     */
    fun init() {
        if (featureManagerProvider.get().isDisplayLocalContents) {
            // Upload batch validator
            repositoryWriter.add(uploadFolderItemValidating)
            // Scanner service
            photoVideoAssetScanner.register(this)
            photoVideoAssetScanner.setOnMediaEventListener(this)
            // Transfer service
            folderItemTransferObserverStore.register(this)
            preferenceManager.generalPreference.
                registerOnSharedPreferenceChangeListener(this)
            initLocalRepo()
        } else {
            deleteLocalAssets()
        }
    }

    /**
     * With the flag off this always returns true; with it on, the size must be above 0 and below
     * uploadMaxSizeKb times 1024, so with 100 the limit is 102400, and sizes 0 and 102400 give
     * false while 102399 gives true.
     */
    fun isLocalFileSizeNotValidToUpload(folderItem: FolderItem): Boolean {
        return if (featureManagerProvider.get().isLocalContentSizeWarningUxEnabled) {
            folderItem.size > 0L && folderItem.size < cloudAppApiConfigManager.uploadMaxSizeKb * 1024L
        } else {
            true
        }
    }

    /**
     * The list is copied under the lock and each observer gets its own main-context coroutine, so
     * callbacks run outside the lock and observers that register or unregister during them do not
     * disturb this loop.
     */
    internal fun notifyAssetChanges() {
        log.d(LOG_TAG, "notifyAssetChanges")
        synchronized(observers) {
            val observersCopy = mutableListOf<LocalContentManagerObserver>()
            observersCopy.addAll(observers)
            for (observer in observersCopy) {
                launch(contextPool.main) {
                    observer.onContentUpdated()
                }
            }
        }
    }

    /**
     * A scan is only requested once the repository exists; if creation fails, no scan starts.
     */
    internal fun onInitialSyncSucceeded() {
        log.d(LOG_TAG, "onSyncSucceed")
        // When initial sync finishes we can start analyzing local photos
        if (repositoryWriter.doesExist()) {
            requestLocalAssets()
        } else {
            repositoryWriter.create { success, e ->
                if (success) {
                    requestLocalAssets()
                } else {
                    log.e(LOG_TAG, "Error creating local repository", e)
                }
            }
        }
    }

    /**
     * Any deletion of either media type triggers a full rescan through the debounce path.
     */
    override fun onMediaDelete(mediaType: LatestMediaLoader.MediaType) {
        log.d(LOG_TAG, "onMediaDelete")
        requestLocalAssets()
    }

    override fun onMediaInsert(mediaType: LatestMediaLoader.MediaType?, item: AssetFolderItem?) {
        log.d(LOG_TAG, "onMediaInsert")
    }

    /**
     * Keys other than "initial_sync_finished" are ignored, and a change to that key only counts
     * when readInitialSyncStatus returns true.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        log.d(LOG_TAG, "onSharedPreferenceChanged $key")
        if ("initial_sync_finished" == key) {
            log.d(LOG_TAG, "Initial sync finished ")
            if (preferenceManager.readInitialSyncStatus()) {
                onInitialSyncSucceeded()
            }
        }
    }

    /**
     * Adding an observer that is already registered does nothing, so each is notified once per
     * change.
     */
    fun register(observer: LocalContentManagerObserver) {
        synchronized(observers) {
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    /**
     * Debounce: with calls at 0s and 3s, the first job is cancelled and storeAssets runs once, at
     * about 7s.
     */
    internal fun restartTimerAndStoreAssets() {
        timer?.cancel()
        // Wait before storing the assets to the repository, restarting on each new request
        timer = launch {
            log.d(LOG_TAG, "Waiting for storing assets")
            delay(MINIMUM_TIME_BETWEEN_ASSETS_REQUEST)
            storeAssets()
        }
    }

    /**
     * Partial batches are ignored; storing waits for scanCompleted.
     */
    override fun scanBatchCompleted(assetScanner: AssetScanner, folderItems: List<FolderItem>) {
        // no op
    }

    /**
     * Keeps the scanner passed in, which may differ from the injected photoVideoAssetScanner, then
     * restarts the debounce timer.
     */
    override fun scanCompleted(assetScanner: AssetScanner) {
        log.d(LOG_TAG, "scanCompleted")
        this.assetScanner = assetScanner
        restartTimerAndStoreAssets()
    }

    override fun scanFailed(assetScanner: AssetScanner, error: Long) {
        log.d(LOG_TAG, "scanFailed with error = $error")
    }

    override fun scanStarted(assetScanner: AssetScanner) {
        log.d(LOG_TAG, "scanStarted")
    }

    /**
     * On success observers are notified; on failure it is only logged and observers hear nothing.
     */
    fun store(folderItemSource: FolderItemSource) {
        log.d(LOG_TAG, "storing ${folderItemSource.count} items")
        repositoryWriter.set(folderItemSource, true) { success, e ->
            if (success) {
                notifyAssetChanges()
            } else {
                log.e(LOG_TAG, "Error storing folderItemSource", e)
            }
        }
    }

    /**
     * Copies every scanned item by index, lets the DAO drop already-known ones and hands the rest
     * to the asynchronous store call.
     */
    internal fun storeAssets() {
        log.d(LOG_TAG, "Storing assets")
        assetScanner?.let {
            try {
                val photos = ArrayList<FolderItem>()
                log.d(LOG_TAG, "Storing assets, scanner found ${it.count} items")
                for (i in 0 until it.count) {
                    photos.add(it.folderItem(i))
                }
                val filteredPhotos = cloudAppLocalFileDaoWrapper.cloudAppLocalFileDao.
                    filterExistingFolderItems(photos)
                log.d(LOG_TAG, "Filtered ${filteredPhotos.size} items")
                val folderItemSource = ClientSyncFolderItemSource()
                folderItemSource.folderItems = filteredPhotos
                folderItemSource.totalCount = filteredPhotos.size
                store(folderItemSource)
            } catch (e: Exception) {
                log.e(LOG_TAG, "Exception occurred in storing assets ", e)
            }
            // Cleared whether or not storing succeeded, so failed results are not retried until
            // another scan sets a scanner.
            assetScanner = null
        }
    }

    /**
     * The repository update is launched asynchronously, while the completed status is saved right
     * away.
     */
    override fun transferCompleted(folderItem: FolderItem) {
        log.d(LOG_TAG, "transferCompleted ${folderItem.uri}")
        updateFolderItemFromLocalRepository(folderItem)
        uploadStatusStorage.saveUploadStatus(folderItem, UploadStatusStorage.UploadStatus.UPLOAD_STATUS_COMPLETED)
    }

    /**
     * A failed transfer puts the item back to pending rather than recording a failure state.
     */
    override fun transferFailed(folderItem: FolderItem, exception: Exception) {
        log.d(LOG_TAG, "transferFailed ${folderItem.uri}")
        uploadStatusStorage.saveUploadStatus(folderItem, UploadStatusStorage.UploadStatus.UPLOAD_STATUS_PENDING)
    }

    override fun transferProgress(folderItem: FolderItem, transferState: String, progress: Float) {
        // Do nothing
    }

    override fun transferStarted(folderItem: FolderItem) {
        log.d(LOG_TAG, "transferStarted ${folderItem.uri}")
        uploadStatusStorage.saveUploadStatus(
            folderItem,
            UploadStatusStorage.UploadStatus.UPLOAD_STATUS_IN_PROGRESS
        )
    }

    /**
     * Removing an observer that was never registered does nothing.
     */
    fun unregister(observer: LocalContentManagerObserver) {
        synchronized(observers) {
            if (observers.contains(observer)) {
                observers.remove(observer)
            }
        }
    }

    /**
     * Default context for launch calls with no explicit context, including the debounce timer and
     * the scan request.
     */
    override val coroutineContext: CoroutineContext
        get() = contextPool.io

    companion object {
        /**
         * Matched case-insensitively by isLocalRepository.
         */
        const val LOCAL_REPOSITORY_NAME: String = "local"
        /**
         * Debounce window in milliseconds between the last scan result and storing.
         */
        private const val MINIMUM_TIME_BETWEEN_ASSETS_REQUEST = 4000L
        internal const val LOG_TAG = "LocalContentManager"
    }
}
