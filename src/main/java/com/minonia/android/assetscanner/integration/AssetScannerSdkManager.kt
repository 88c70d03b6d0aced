/*
 * Builds lists of local documents, music, photos and videos for backup or restore by running the
 * injected asset scanners and turning each accepted FolderItem into a DescriptionItem. The
 * synchronous getters ask a scanner for its results, keep items whose category is enabled by the
 * sync checks and that pass the validator or come during a restore, and set a content size on
 * each. The callback form of getAssets registers one observer per enabled scanner and hands
 * DescriptionItems to a listener in batches whose size depends on thresholds. The isRestore,
 * isOnlyScan and isMediaFilesExistsInDevice flags are shared by every call and feed the sync
 * checks.
 */
package com.minonia.android.assetscanner.integration

import android.content.Context

import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator
import com.minonia.android.assetscanner.integration.validator.PhotoVideoFolderItemValidator
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.AbstractMediaAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvtransfer.upload.getQueryDtoType
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AssetScannerSdkManager @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val photoVideoAssetScanner: PhotoVideoAssetScanner,
    private val documentAssetScanner: DocumentAssetScanner,
    private val musicAssetScanner: MusicAssetScanner,
    private val descriptionItemBuilder: DescriptionItemBuilder,
    private val storage: Storage,
    private val assetFolderItemValidatorFactory: AssetFolderItemValidator.Factory,
    private val mediaStoreHelper: MediaStoreHelper,
    private val apiConfigManager: ApiConfigManager,
    private val assetScannerUtil: AssetScannerUtil,
    private val photoVideoObserver: PhotoVideoObserver,
    private val musicAssetObserver: MusicAssetObserver,
    private val localMediaManager: LocalMediaManager,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    private val localFileDaoWrapper: LocalFileDaoWrapper,
    private val permissionManager: PermissionManager,
) {

    /**
     * Shared constants: the log tag, the size of the first batch in getAssets, and the debug tags
     * that identify each scanner in log lines.
     */
    companion object {
        val LOG_TAG: String = AssetScannerSdkManager::class.java.simpleName
        /**
         * Item count that triggers the first listener call in non-oneShot getAssets; later calls
         * use the scanner's own getThreshold() instead.
         */
        const val FIRST_THRESHOLD = 10
        /**
         * These tags are only put into Scanner.debugTag and appear in log messages; they do not
         * affect filtering.
         */
        const val TAG_DOCUMENT = "document"
        const val TAG_MUSIC = "music"
        const val TAG_MEDIA = "media"
    }

    /**
     * Created on first use from the factory and then reused by every scan path, including the DAO
     * filtering inside getAssets.
     */
    val assetFolderItemValidator: AssetFolderItemValidator by lazy {
        assetFolderItemValidatorFactory.create()
    }

    /**
     * When true, the sync checks count every enabled category as selected, and the getters keep
     * items that fail validation. getAssets(isRestore, ...) sets it and leaves it set after
     * returning; the callback getAssets clears it.
     */
    val isRestore = AtomicBoolean(false)
    /**
     * Read only by the four sync checks, where true counts an enabled category as selected;
     * nothing in this class writes it.
     */
    val isOnlyScan = AtomicBoolean(false)
    /**
     * Cleared at the start of both getAssets forms, then overwritten item by item with the negated
     * validation result, as long as the item's category is selected for sync.
     */
    val isMediaFilesExistsInDevice = AtomicBoolean(false)
    /**
     * Plain monitor used only by the callback getAssets: the scan loop waits on it when the scan
     * is started elsewhere, and scanCompleted or scanFailed call notifyAll on it.
     */
    val waitScanner = java.lang.Object()

    /**
     * The two observers are attached once for the life of this instance; the callback getAssets
     * later hands its own observer to them through registerBackup.
     */
    init {
        photoVideoAssetScanner.register(photoVideoObserver)
        musicAssetScanner.register(musicAssetObserver)
    }

    /**
     * Returns an empty list unless all-files access is granted. Otherwise it adds documents from
     * inside the scanner's request callback, stamping each with type DOCUMENT and the caller's
     * query density.
     */
    @JvmOverloads
    @Synchronized
    fun getLocalDocs(queryDto: ListQueryDto = ListQueryDtoImpl()): ArrayList<DescriptionItem> {
        log.d(LOG_TAG, ">>> getLocalDocs()")
        val descriptionItemList = getEmptyDescriptionItemList()
        // Without this permission the scanner is never asked, and the method returns the fresh
        // empty list.
        if (permissionManager.isAllFilesAccessGranted) {
            // A new query DTO is built so the caller's DTO is not changed; only queryDensity is
            // copied and the type is fixed.
            val listQueryDto = ListQueryDtoImpl().apply {
                queryDensity = queryDto.queryDensity
                typeOfItem = "DOCUMENT"
            }
            documentAssetScanner.request { isSuccessDocScanner, errorDoc ->
                if (isSuccessDocScanner) {
                    // Both flags are read once per callback. The document sync check itself
                    // depends on isRestore, so during a restore it can be true even when the
                    // document setting is off.
                    val isDocumentSync = isFolderItemDocumentSync()
                    val isRestore = this@AssetScannerSdkManager.isRestore.get()
                    for (i in 0 until documentAssetScanner.count) {
                        try {
                            val folderItem = documentAssetScanner.folderItem(i)
                            val isValid = assetFolderItemValidator.isValid(folderItem)
                            if (isDocumentSync) {
                                setMediaFilesExistsInDeviceButNotValid(!isValid)
                            }
                            // An item is kept only when documents are selected for sync; during a
                            // restore, items that fail validation are kept too.
                            if (isDocumentSync && (isRestore || isValid)) {
                                val descriptionItem =
                                    assetScannerUtil.createSingleDescriptionItem(listQueryDto, folderItem)
                                // This path asks MediaStoreHelper for the size, while music and
                                // single photo or video requests use
                                // LocalMediaManager.countRealFileSize.
                                updateDescriptionItemList(descriptionItemList, descriptionItem)
                            }
                        } catch (e: Exception) {
                            // The catch sits inside the loop, so an error on one index is logged
                            // and the remaining items are still processed.
                            log.e(LOG_TAG, "exception in getLocalDocs request", e)
                        }
                    }
                } else {
                    log.e(LOG_TAG, "error in getLocalDocs request", errorDoc)
                }
            }
        }
        log.d(LOG_TAG, "<<< getLocalDocs()")
        return descriptionItemList
    }

    /**
     * Same flow as getLocalDocs, gated by audio permission and using type SONG. The size for each
     * kept item comes from LocalMediaManager.countRealFileSize, and an item is added even when no
     * positive size is found.
     */
    @JvmOverloads
    @Synchronized
    fun getLocalMusic(queryDto: ListQueryDto = ListQueryDtoImpl()): ArrayList<DescriptionItem> {
        log.d(LOG_TAG, ">>> getLocalMusic()")
        val descriptionItemList = getEmptyDescriptionItemList()
        if (permissionManager.isAudioPermissionGranted) {
            val listQueryDto = ListQueryDtoImpl().apply {
                queryDensity = queryDto.queryDensity
                typeOfItem = "SONG"
            }
            musicAssetScanner.request { isSuccessMusicScanner, errorMusic ->
                if (isSuccessMusicScanner) {
                    val isMusicSync = isFolderItemMusicSync()
                    val isRestore = this@AssetScannerSdkManager.isRestore.get()
                    for (i in 0 until musicAssetScanner.count) {
                        try {
                            val folderItem = musicAssetScanner.folderItem(i)
                            val isValid = assetFolderItemValidator.isValid(folderItem)
                            if (isMusicSync) {
                                setMediaFilesExistsInDeviceButNotValid(!isValid)
                            }
                            setMediaFilesExistsInDeviceButNotValid(isMusicSync && !isValid)
                            if (isMusicSync && (isRestore || isValid)) {
                                val descriptionItem =
                                    assetScannerUtil.createSingleDescriptionItem(listQueryDto, folderItem)
                                // When countRealFileSize returns zero or less, the item keeps the
                                // size set by createSingleDescriptionItem.
                                updateLocalMediaScannerContentTypeSize(descriptionItemList, descriptionItem)
                            }
                        } catch (e: Exception) {
                            log.e(LOG_TAG, "exception in getLocalMusic request", e)
                        }
                    }
                } else {
                    log.e(LOG_TAG, "error in getLocalMusic request", errorMusic)
                }
            }
        }
        log.d(LOG_TAG, "<<< getLocalMusic()")
        return descriptionItemList
    }

    /**
     * Filter type 1 keeps only items with dataClassType 32 and sizes them with countRealFileSize.
     * Without photo/video permission it returns an empty list and skips the scan.
     */
    @JvmOverloads
    fun getLocalPhotos(queryDto: ListQueryDto = ListQueryDtoImpl()): ArrayList<DescriptionItem> {
        return if (permissionManager.isPhotosVideoPermissionGranted) {
            getAndFilterPhotoVideoFolderItem(
                1,
                queryDto
            )
        } else {
            getEmptyDescriptionItemList()
        }
    }

    /**
     * Filter type 2 keeps only items with dataClassType 64. The photo/video scanner is still asked
     * for all its items, and each one is checked.
     */
    @JvmOverloads
    fun getLocalVideos(queryDto: ListQueryDto = ListQueryDtoImpl()): ArrayList<DescriptionItem> {
        return if (permissionManager.isPhotosVideoPermissionGranted) {
            getAndFilterPhotoVideoFolderItem(
                2,
                queryDto
            )
        } else {
            getEmptyDescriptionItemList()
        }
    }

    /**
     * Sets the shared restore flag, then joins photos/videos, music and documents into one list,
     * in that order. A category is added only when its sync check and its permission both pass.
     * Each getter checks its own permission again and runs under the instance lock.
     */
    @JvmOverloads
    fun getAssets(isRestore: Boolean, queryDto: ListQueryDto = ListQueryDtoImpl()): ArrayList<DescriptionItem> {
        // Set before the sync checks below, because they read it. With isRestore true, every
        // enabled category is included whatever its setting.
        this.isRestore.set(isRestore)
        this.isMediaFilesExistsInDevice.set(false)
        val localMediaList = getEmptyDescriptionItemList()
        // Photos and videos come from one filter type 3 pass, so both kinds are sized through
        // MediaStoreHelper here.
        if ((isFolderItemPhotosSync() || isFolderItemVideosSync()) &&
            permissionManager.isPhotosVideoPermissionGranted
        ) {
            localMediaList.addAll(getLocalPhotosVideos(queryDto))
        }
        if (isFolderItemMusicSync() && permissionManager.isAudioPermissionGranted) {
            localMediaList.addAll(getLocalMusic(queryDto))
        }
        if (isFolderItemDocumentSync() && permissionManager.isAllFilesAccessGranted) {
            localMediaList.addAll(getLocalDocs(queryDto))
        }
        return localMediaList
    }

    /**
     * Runs the enabled scanners one after another on the calling thread and streams
     * DescriptionItems to listener. Without oneShot, the first call comes after 10 items with
     * state First, then with state Next each time the scanner's threshold is reached, and the rest
     * are sent at the end with state Last. If no batch was sent earlier, everything arrives in a
     * single OneShot call. On cancellation the listener gets one empty None call and no final
     * call.
     */
    @Synchronized
    fun getAssets(
        oneShot: Boolean,
        isCancelled: () -> Boolean,
        listener: (List<FolderItem>, ScannerState) -> Unit
    ) {
        log.d(LOG_TAG, ">>> getAssets, oneShot = $oneShot")

        // Restore is forced off, so validation applies and the sync checks depend on the settings,
        // the provisioning state and isOnlyScan.
        this.isRestore.set(false)
        this.isMediaFilesExistsInDevice.set(false)

        // Buffer shared by every scanner in the loop. It is cleared after each batch call, so
        // leftovers from one scanner carry into the next scanner's batch.
        val allItems = ArrayList<DescriptionItem>()
        // Stays true until the first batch call. It decides between First/Next and, at the end,
        // between OneShot/Last.
        var isFirstCall = true
        val syncFolder: MutableList<Scanner> = ArrayList()
        val repoName = apiConfigManager.defaultRepoName
        val queryDto = ListQueryDtoImpl()
        // Locals captured by every observer created below. Once isCancelling is true it stays true
        // for all later scanners and suppresses the final listener call.
        var isScanStarted = false
        var isCancelling = false

        // register items
        val isPhotosSync = isFolderItemPhotosSync()
        val isVideosSync = isFolderItemVideosSync()

        if ((isPhotosSync || isVideosSync) && permissionManager.isPhotosVideoPermissionGranted) {
            // No filter is needed when both photos and videos are selected. Otherwise
            // PhotoVideoFolderItemValidator gets both flags so it can drop the unselected kind.
            val filter = if (isPhotosSync && isVideosSync) null else PhotoVideoFolderItemValidator(
                isPhotosSync,
                isVideosSync
            )
            // Returns true when this method must start the scan itself. When
            // photoVideoObserver.registerBackup accepts the observer, it returns false and the
            // loop waits for that scan to finish instead.
            syncFolder += Scanner(photoVideoAssetScanner, TAG_MEDIA, filter) { scanner, observer ->
                if (!photoVideoObserver.registerBackup(observer)) {
                    scanner.register(observer)
                    true
                } else {
                    false
                }
            }
        }
        if (isFolderItemMusicSync() && permissionManager.isAudioPermissionGranted) {
            syncFolder += Scanner(musicAssetScanner, TAG_MUSIC) { scanner, observer ->
                if (!musicAssetObserver.registerBackup(observer)) {
                    scanner.register(observer)
                    true
                } else {
                    false
                }
            }
        }
        if (isFolderItemDocumentSync() && permissionManager.isAllFilesAccessGranted) {
            // Documents have no shared observer, so this register always attaches directly and
            // returns true, and the loop always starts the scan.
            syncFolder += Scanner(documentAssetScanner, TAG_DOCUMENT) { scanner, observer ->
                scanner.register(observer)
                true
            }
        }

        // scan items
        for (item in syncFolder) {
            // Checked before each scanner; after cancellation the rest are skipped, with only a
            // log line each.
            if (isCancelled()) {
                log.d(LOG_TAG, "getAssets(${item.debugTag}), scanning has been cancelled")
                continue
            }
            // One observer per scanner. It turns batches into DescriptionItems, applies the batch
            // thresholds and wakes the waiting loop when the scan ends.
            val observer = object : ScannerObservable {
                override fun scanStarted(fileScanner: AssetScanner) {
                    log.d(LOG_TAG, "getAssets(${item.debugTag}), scanStarted")
                    isScanStarted = true
                }

                override fun scanBatchCompleted(fileScanner: AssetScanner, folderItem: List<FolderItem>) {
                    // Ignores batches that arrive before scanStarted, after the scan ended, from a
                    // different scanner, or after cancellation was noticed.
                    if (!isScanStarted || fileScanner != item.fileScanner || isCancelling) {
                        log.d(
                            LOG_TAG,
                            "getAssets(${item.debugTag}), scanner not good call ($isScanStarted/$isCancelling)"
                        )
                        return
                    }
                    log.d(
                        LOG_TAG,
                        "getAssets(${item.debugTag}), scanBatchCompleted," +
                            " first = $isFirstCall," +
                            " size = ${folderItem.size}," +
                            " current size = ${allItems.size}"
                    )
                    if (scanCancelled()) {
                        return
                    }
                    // filter scanned items
                    val items = if (item.itemFilter != null) {
                        // Uses the photo/video kind filter when one was set; other scanners pass
                        // their batch through unchanged.
                        folderItem.filter {
                            item.itemFilter!!.isValid(it)
                        }
                    } else {
                        folderItem
                    }
                    // filter items through the local file DAO and validate them
                    val validItems = localFileDaoWrapper.filterItems(
                        items,
                        assetFolderItemValidator
                    )
                    log.d(
                        LOG_TAG,
                        "getAssets(${item.debugTag}), scanBatchCompleted," +
                            " validItems size = ${validItems.size}"
                    )
                    // create DescriptionItem item
                    validItems.forEach {
                        if (scanCancelled()) {
                            return
                        }
                        // set backup flag
                        (it.attributes as? MutableList<Attribute>)?.apply {
                            // The isBackup attribute is added only when the item's attributes list
                            // is mutable at runtime; otherwise the item is converted without it.
                            val backup = Attribute()
                            backup.name = "isBackup"
                            backup.value = true
                            add(backup)
                        }
                        // The shared query DTO is re-typed for each item from its own
                        // getQueryDtoType(), so one batch can hold mixed types.
                        queryDto.typeOfItem = it.getQueryDtoType()
                        val descriptionItem = assetScannerUtil.createSingleDescriptionItem(queryDto, it)
                        if (descriptionItem != null) {
                            descriptionItem.apply {
                                // The path comes from localFilePath when it is present, or from
                                // assetScannerUtil.getLocalPath when it is null or empty. It is
                                // then stored as transcodedPath and used as the URI.
                                val transcodedPath = localFilePath.isNullOrEmpty().let { isEmptyPath ->
                                    if (isEmptyPath) {
                                        assetScannerUtil.getLocalPath(context, idPathFile, fileType)
                                    } else {
                                        localFilePath
                                    }
                                }
                                this.transcodedPath = transcodedPath
                                setUri(this.transcodedPath)
                                setBackup(true)
                                UploadFileAction.addRepoName(this, repoName)
                                setAttributes(it.attributes)
                            }
                            allItems += descriptionItem
                            log.d(
                                LOG_TAG,
                                "getAssets(${item.debugTag}), scanBatchCompleted," +
                                    " add item ${descriptionItem.name}," +
                                    " ${descriptionItem.localFilePath}," +
                                    " ${descriptionItem.size}"
                            )
                            // Example with oneShot false and a scanner threshold of 50: the 10th
                            // item triggers a First call with 10 items and clears the buffer, then
                            // every 50th added item after that triggers a Next call. With oneShot
                            // true, nothing is sent here.
                            if (!oneShot && (
                                    (isFirstCall && allItems.size >= FIRST_THRESHOLD) ||
                                        (!isFirstCall && allItems.size >= item.fileScanner.getThreshold())
                                    )
                            ) {
                                log.d(
                                    LOG_TAG,
                                    "getAssets(${item.debugTag})" +
                                        " scanBatchCompleted, invoke," +
                                        " count = ${allItems.size}," +
                                        " first = $isFirstCall"
                                )
                                // A copy is passed because the buffer is cleared right after, so
                                // the listener's list stays intact.
                                listener(
                                    ArrayList(allItems),
                                    if (isFirstCall) ScannerState.First else ScannerState.Next
                                )
                                allItems.clear()
                                isFirstCall = false
                            }
                        } else {
                            log.w(
                                LOG_TAG,
                                "getAssets(${item.debugTag}), can't create description item (${it.getQueryDtoType()})"
                            )
                        }
                    }
                }

                // Clearing isScanStarted makes late batches be ignored. The notifyAll releases the
                // loop if it is waiting on a scan it did not start.
                override fun scanCompleted(fileScanner: AssetScanner) {
                    log.d(LOG_TAG, "getAssets(${item.debugTag}), scanCompleted")
                    isScanStarted = false
                    synchronized(waitScanner) { waitScanner.notifyAll() }
                }

                // The error code is not used; a failure only ends the scan state and wakes any
                // waiter, just like completion.
                override fun scanFailed(fileScanner: AssetScanner, error: Long) {
                    isScanStarted = false
                    synchronized(waitScanner) { waitScanner.notifyAll() }
                }

                // Reports cancellation to the listener only once, with an empty list and state
                // None, then keeps returning true so the batch loops stop.
                fun scanCancelled(): Boolean {
                    if (isCancelled() && !isCancelling) {
                        log.d(LOG_TAG, "getAssets(${item.debugTag}), scanBatchCompleted, cancelled")
                        listener(ArrayList(), ScannerState.None)
                        isCancelling = true
                    }
                    return isCancelling
                }
            }
            // A false return means the scan is run through a shared observer. The thread then
            // blocks until scanCompleted or scanFailed notifies; if notifyAll ran before this wait
            // began, the wait has nothing to end it.
            if (!item.register(item.fileScanner, observer)) {
                synchronized(waitScanner) {
                    try {
                        // Only the waitScanner monitor is released while waiting; the instance
                        // lock from @Synchronized stays held.
                        waitScanner.wait()
                    } catch (ie: InterruptedException) {
                        log.w(LOG_TAG, ie)
                    }
                }
            } else {
                log.d(LOG_TAG, "getAssets(${item.debugTag}), trigger a scan")
                // The callback only logs the outcome; results reach this method through the
                // observer registered just above.
                item.fileScanner.request { success, exception ->
                    exception?.let {
                        log.e(LOG_TAG, "getAssets(${item.debugTag})", it)
                    } ?: log.d(LOG_TAG, "getAssets(${item.debugTag}) = $success")
                }
                // The observer is detached as soon as request returns, so each scanner's observer
                // receives only the batches delivered by then.
                item.fileScanner.unregister(observer)
            }
        }

        log.d(LOG_TAG, "getAssets, invoke, count = ${allItems.size}, first = $isFirstCall, cancelled = $isCancelling")
        // Sends the remaining items even when the list is empty, so the listener always gets a
        // Last or OneShot call unless cancellation was reported.
        if (!isCancelling) {
            listener(allItems, if (isFirstCall) ScannerState.OneShot else ScannerState.Last)
        }
        log.d(LOG_TAG, "<<< getAssets")
    }

    // filterType: 1 = photos, 2 = videos, 3 = photos and videos
    @Synchronized
    private fun getAndFilterPhotoVideoFolderItem(filterType: Int, queryDto: ListQueryDto): ArrayList<DescriptionItem> {
        // Asks the photo/video scanner for its items and keeps photos, videos or both, depending
        // on filterType and on the photo and video sync checks. Items are added from inside the
        // request callback, and the list that was passed in is returned.
        log.d(LOG_TAG, ">>> getAndFilterPhotoVideoFolderItem()")
        val descriptionItemList = getEmptyDescriptionItemList()
        photoVideoAssetScanner.request { isSuccessPhotoVideoScanner, errorPhotoVideo ->
            if (isSuccessPhotoVideoScanner) {
                val isPhotoSync = isFolderItemPhotosSync()
                val isVideoSync = isFolderItemVideosSync()
                val isRestore = this.isRestore.get()
                // Type 3 turns on both branches; each item enters at most one of them, because
                // dataClassType cannot equal both values.
                val isFilterForPhoto = (filterType == 1 || filterType == 3)
                val isFilterForVideo = (filterType == 2 || filterType == 3)
                val listQueryDto = ListQueryDtoImpl().apply {
                    queryDensity = queryDto.queryDensity
                }
                for (i in 0 until photoVideoAssetScanner.count) {
                    try {
                        val folderItem = photoVideoAssetScanner.folderItem(i)
                        if (isFilterForPhoto) {
                            // Items whose dataClassType is 32 are handled as photos; videos use 64
                            // below.
                            val isPhoto = folderItem.dataClassType == 32L
                            val isValid = assetFolderItemValidator.isValid(folderItem)
                            if (isPhoto && isPhotoSync) {
                                setMediaFilesExistsInDeviceButNotValid(!isValid)
                            }
                            // As with documents, a restore keeps items that fail validation, but
                            // only for a kind whose sync check passes.
                            if (isPhoto && isPhotoSync && (isRestore || isValid)) {
                                listQueryDto.typeOfItem = "PICTURE"
                                createSingleDescriptionItem(
                                    listQueryDto,
                                    folderItem,
                                    descriptionItemList,
                                    filterType
                                )
                            }
                        }
                        if (isFilterForVideo) {
                            val isVideo = folderItem.dataClassType == 64L
                            val isValid = assetFolderItemValidator.isValid(folderItem)
                            if (isVideo && isVideoSync) {
                                setMediaFilesExistsInDeviceButNotValid(!isValid)
                            }
                            if (isVideo && isVideoSync && (isRestore || isValid)) {
                                listQueryDto.typeOfItem = "MOVIE"
                                createSingleDescriptionItem(
                                    listQueryDto,
                                    folderItem,
                                    descriptionItemList,
                                    filterType
                                )
                            }
                        }
                    } catch (e: Exception) {
                        log.e(LOG_TAG, "exception in getLocalVideos request", e)
                    }
                }
            } else {
                log.e(LOG_TAG, "error in getLocalVideos request", errorPhotoVideo)
            }
            log.d(LOG_TAG, "<<< getAndFilterPhotoVideoFolderItem()")
        }
        return descriptionItemList
    }

    /**
     * Converts one FolderItem and adds it to the list. Filter type 3 is sized through
     * MediaStoreHelper; types 1 and 2 use LocalMediaManager.countRealFileSize.
     */
    private fun createSingleDescriptionItem(
        listQueryDto: ListQueryDto,
        folderItem: FolderItem,
        descriptionItemList: ArrayList<DescriptionItem>,
        filterType: Int
    ) {
        val descriptionItem = assetScannerUtil.createSingleDescriptionItem(listQueryDto, folderItem)
        if (filterType == 3) {
            updateDescriptionItemList(descriptionItemList, descriptionItem)
        } else {
            updateLocalMediaScannerContentTypeSize(descriptionItemList, descriptionItem)
        }
    }

    private fun getEmptyDescriptionItemList(): ArrayList<DescriptionItem> {
        return ArrayList()
    }

    /**
     * Despite the parameter name, the value is stored as is; callers pass the negated validation
     * result.
     */
    private fun setMediaFilesExistsInDeviceButNotValid(isFileExistForDataClass: Boolean) {
        isMediaFilesExistsInDevice.set(isFileExistForDataClass)
    }

    /**
     * Ignores a null item, for example when conversion fails. Otherwise it sets the content size
     * from MediaStoreHelper, using the item's size and path, and appends the item.
     */
    private fun updateDescriptionItemList(
        descriptionItemList: ArrayList<DescriptionItem>, descriptionItem: DescriptionItem?
    ) {
        descriptionItem?.apply {
            val contentSize =
                mediaStoreHelper.getFileSize(descriptionItem.size, descriptionItem.localFilePath)
            // A result of zero or less leaves the existing content size unchanged; the item is
            // still appended.
            if (contentSize > 0) {
                contentType.size = contentSize
            }
            // Add the item to the list in any case
            descriptionItemList.add(this)
        }
    }

    /**
     * Same contract as updateDescriptionItemList, but the size comes from countRealFileSize with
     * true as its second argument.
     */
    private fun updateLocalMediaScannerContentTypeSize(
        descriptionItemList: ArrayList<DescriptionItem>, descriptionItem: DescriptionItem?
    ) {
        descriptionItem?.apply {
            val contentSize = localMediaManager.countRealFileSize(this, true)
            if (contentSize > 0) {
                this.contentType.size = contentSize
            }
            // Add the item to the list in any case
            descriptionItemList.add(this)
        }
    }

    /**
     * Used by getAssets(isRestore, ...) to list photos and videos in one pass with filter type 3;
     * it needs the photo/video permission.
     */
    fun getLocalPhotosVideos(queryDto: ListQueryDto): ArrayList<DescriptionItem> {
        return if (permissionManager.isPhotosVideoPermissionGranted) {
            getAndFilterPhotoVideoFolderItem(
                3,
                queryDto
            )
        } else getEmptyDescriptionItemList()
    }

    /**
     * Documents count as selected only when the feature is enabled and at least one of these
     * holds: restore is on, the "document.sync" setting is true, the state is not provisioned, or
     * isOnlyScan is set. Example: enabled, provisioned, setting false, both flags false gives
     * false.
     */
    internal fun isFolderItemDocumentSync(): Boolean {
        return if (apiConfigManager.isDocumentsEnabled) {
            (
                isRestore.get() ||
                    syncConfigurationPrefHelper.getSettingAsBoolean("document.sync") ||
                    !apiConfigManager.isStateProvisioned ||
                    isOnlyScan.get()
                )
        } else {
            false
        }
    }

    /**
     * Same rule as documents, using the music feature switch and the "music.sync" setting.
     */
    internal fun isFolderItemMusicSync(): Boolean {
        return if (apiConfigManager.isMusicEnabled) {
            (
                isRestore.get() ||
                    syncConfigurationPrefHelper.getSettingAsBoolean("music.sync") ||
                    !apiConfigManager.isStateProvisioned ||
                    isOnlyScan.get()
                )
        } else {
            false
        }
    }

    /**
     * Same rule, using the photos feature switch and the "photos.sync" setting.
     */
    internal fun isFolderItemPhotosSync(): Boolean {
        return if (apiConfigManager.isPhotosEnabled) {
            (
                isRestore.get() ||
                    syncConfigurationPrefHelper.getSettingAsBoolean("photos.sync") ||
                    !apiConfigManager.isStateProvisioned ||
                    isOnlyScan.get()
                )
        } else {
            false
        }
    }

    /**
     * Same rule, using the videos feature switch and the "videos.sync" setting.
     */
    internal fun isFolderItemVideosSync(): Boolean {
        return if (apiConfigManager.isVideosEnabled) {
            (
                isRestore.get() ||
                    syncConfigurationPrefHelper.getSettingAsBoolean("videos.sync") ||
                    !apiConfigManager.isStateProvisioned ||
                    isOnlyScan.get()
                )
        } else {
            false
        }
    }

    /**
     * Tells the listener of the callback getAssets what kind of call it got: First and Next are
     * batches, Last is the end after batches, OneShot is a single complete delivery, and None
     * reports cancellation with an empty list.
     */
    enum class ScannerState {
        First,
        Next,
        Last,
        OneShot,
        None;

        /**
         * True only for Last and OneShot, the two states sent by the final call after the scan
         * loop.
         */
        val isLast: Boolean
            get() {
                return this == OneShot || this == Last
            }
    }

    /**
     * One enabled scanner for the callback getAssets. register attaches the observer and returns
     * true when getAssets must start the scan itself, or false when it must wait on waitScanner.
     * itemFilter, when not null, is applied to each batch before the DAO filtering.
     */
    data class Scanner(
        val fileScanner: AbstractMediaAssetScanner,
        val debugTag: String,
        val itemFilter: FolderItemValidating? = null,
        val register: (AbstractMediaAssetScanner, ScannerObservable) -> Boolean
    )
}
