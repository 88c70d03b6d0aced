package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.util.SparseArray
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
class UploadManagerImpl @Inject constructor(
	private val reachability: Reachability,
	private val uploadQueueState: UploadQueueState,
	private val queueProgressStorage: QueueProgressStorage,
	private val dvtConfigurable: DvtConfigurable,
	private val dvtBackUpObserverStore: DVTBackUpObserverStore,
	private val mediaDataClassTransfer: MediaDataClassTransfer,
	private val mediaStoreHelper: DvtMediaStoreHelper
) : PauseableTransport(),
	SyncConfigurationCallback,
	BatchFileCreatorHandler.FinalizationObserver,
	UploadManager,
	CoroutineScope
{

	internal val isUploading = AtomicBoolean()

	private var digitalVaultBackupService: DigitalVaultBackUpService? = null

	internal var isAllCancelled = false
	internal var wasCancelAllButtonHit = false

	override var silentCancel = false
		private set

	internal var isExternalStorageRemoved = false

	private var mobileUploadCounter = 0L
	internal var isMediaUploadRunningInForegroundMode = false

	internal var startUploadTime = 0L

	internal var uploadedFilesCount: Int  = 0
	internal var uploadFailedFilesCount: Int = 0

	internal var uploadSuccessFilesCount: Int = 0

	internal var sessionTransferData: SessionTransferData
	internal var spaceUsageManager: UploadSpaceManager

	override fun getSessionTransferData(): SessionTransferData {
		sessionTransferData.updateIfNecessary(
			log,
			uploadedFilesCount,
			getUploadManagerQueue().getUploadTotalFilesCount(),
			getCurrentUploadingItemsSize(),
			spaceUsageManager.getUploadedSize(),
			spaceUsageManager.getUploadTotalSize(),
			getRealTransferTime()
		)
		return sessionTransferData
	}

	internal val uploadingItems: MutableMap<FolderItem, UploadingInformation> = ConcurrentHashMap()
	var lastUploadActionManual = false

	override fun isLastUploadActionManual() = lastUploadActionManual

	override val uploadTotalSize: Long get() = spaceUsageManager.getUploadTotalSize()

	private var manualNoWiFiOverride: Boolean = false

	@get:Synchronized
	override val uploadedSize: Long
	get() = spaceUsageManager.getUploadedSize() + getCurrentUploadingItemsSize()

	internal var waitScanner = AtomicBoolean()

	override fun getUploadedFilesCount() = uploadedFilesCount
	override fun getUploadFailedFilesCount() = uploadFailedFilesCount
	override fun getTotalFailedFilesCount() = getUploadManagerQueue().size()
	override fun getTotalSuccessFilesCount() = uploadSuccessFilesCount

	// 128: roaming pause reason bit
	override val isRoamingPause get() = 128 == (pauseReason and 128)
	// A zero pauseReason is not trusted on its own; refreshPauseReason() is consulted so a
	// condition that has arisen but not yet been recorded still counts as paused.
	internal val isPaused get() = pauseReason != 0 || refreshPauseReason() != 0

	override fun onCall() {}

	// 256: low battery pause reason bit
	@Synchronized
	override fun onBatteryLow() {
		log.d(LOG_TAG, "onBatteryLow[0x%h]", this)
		// While any pause reason is overridden, low battery does not pause; it clears bit 256
		// instead, so an explicit user override keeps the upload running.
		if (overriddenPauseReasons == 0) {
			pause(256)
		} else {
			resume(256)
		}
	}

	@Synchronized
	override fun onBatteryOk() {
		log.d(LOG_TAG, "onBatteryOk[0x%h]", this)
		// Drops the low-battery override before resuming, so the next onBatteryLow pauses again
		// rather than being skipped.
		overriddenPauseReasons = (overriddenPauseReasons
				and 256.inv())
		resume(256)
	}

	override fun onConfigurationChanged(changes: List<String>): Boolean {
		log.d(LOG_TAG, "onConfigurationChanged")
		if (changes.isNotEmpty()) {
			val wifiSetting = dvtConfigurable.settingWifiValue
			for (change in changes) {
				if (wifiSetting == change) {
					val wifiValue = dvtConfigurable.wifiSettingAsBoolean
					// The manual no-WiFi override wins over the WiFi-only setting, so mobile data
					// stays allowed even when the setting is on.
					setAllowedNetwork(if (wifiValue && !manualNoWiFiOverride) "WiFi" else "Any")
					// 2048: pause reason lifted once the WiFi-only setting is turned off
					if (!wifiValue && 2048 == (pauseReason and 2048)) {
						resume(2048)
					}
					// Only the first matching change is acted on; returns true to report that a
					// relevant setting changed.
					return true
				}
			}
		}
		return false
	}

	override fun onAllFilesFinalized() {
		log.d(LOG_TAG, "onAllFilesFinalized")
		doFinishUpload(false, false)
	}

	override fun onAfterConnected(wifiConnected: Boolean) {
		super.onAfterConnected(wifiConnected)
		// Runs after the base class has handled the connection, so a return to WiFi lifts the
		// mobile limit pause and a mobile connection re-checks the counter.
		handleMobileUploadLimit(wifiConnected)
	}

	private var persistedCheckSumSet: Set<String> = emptySet()

	internal fun getUploadStatus(checksum: String?, size: Long): UploadTransferStatus {
		val uploadStatus = createUploadStatus(checksum, size)

		val fileCheckSum = uploadStatus.getFileCheckSum()
		// Persisted progress is keyed by checksum, so a file without one always starts with no
		// stored tokens.
		if (!fileCheckSum.isNullOrEmpty() ) {
			 queueProgressStorage.read(uploadStatus)
		}

		// Stored tokens mean an earlier attempt uploaded some chunks; the size is reset to the
		// current file size before the remaining fields are derived from it.
		if (uploadStatus.tokens.size > 0) {
			log.d(LOG_TAG, "Persisted information found for file checksum : $checksum")
			uploadStatus.totalBytes = size
			populateUploadStatusRemainingFields(uploadStatus)
		}
		return uploadStatus
	}

	override fun initializePersistedChecksumList() {

		persistedCheckSumSet = queueProgressStorage.readCheckSums()

		// An empty checksum set means no upload is being resumed, so the current size and thread
		// settings are persisted as the new baseline.
		if (persistedCheckSumSet.isEmpty()) {
			persistUploadSizeAndThreadValues()
		}

	}

	override fun notifyBackupFailure(backupError: Int) {
		digitalVaultBackupService?.let { service ->
			dvtBackUpObserverStore.onBackUpFailed(service, backupError)
		}
	}

	override fun isUploadFinished() = getUploadManagerQueue().isFinished() && uploadingItems.isEmpty()

	// Builds exactly totalNumOfChunks statuses, one per chunk index. An index with a token is
	// marked done; for example, with 4 chunks and tokens at 0 and 2 the codes are 3, default, 3,
	// default.
	internal fun initializeSuccessfulChunksStatuses(totalNumOfChunks: Int, tokens: SparseArray<String>): ArrayList<ChunkStatus>{
		val successfulChunks = ArrayList<ChunkStatus>()
		var index = 0

		while (successfulChunks.size < totalNumOfChunks) {
			val chunkStatus = ChunkStatus()

			if (tokens[index] != null) {
				// 3: chunk already uploaded successfully
				chunkStatus.statusCode = 3
				log.d(LOG_TAG, "Adding successful chunk ref for index : $index")
			}
			successfulChunks.add(chunkStatus)
			index++
		}

		return successfulChunks
	}

	internal fun isChunkedUpload(folderItem: FolderItem): Boolean {
		// Chunked upload applies only when resumable upload is off and the file is strictly larger
		// than asyncUploadMaxFileSize; a file of exactly that size is sent whole.
		return !isResumableUploadEnabled() && folderItem.getFileSize(log, dvtConfigurable, mediaStoreHelper) > asyncUploadMaxFileSize
	}

	internal fun isChunkedFileUploading(): Boolean {
		return if (!isResumableUploadEnabled()) {
			// Iterates over a copied array because uploadingItems is a concurrent map that other
			// threads change during uploads.
			uploadingItems.keys.toTypedArray().any {
				val fileSize = it.getFileSize(log, dvtConfigurable, mediaStoreHelper)
				log.d(LOG_TAG, "isChunkedFileUploading(), file size  = $fileSize, asyncUploadMaxFileSize = $asyncUploadMaxFileSize")
				fileSize > asyncUploadMaxFileSize
			}
		} else {
			false
		}
	}

	internal fun increaseUploadedCount() {
		// Capped at the queue total so the count, and the progress fraction built from it, never
		// goes past 100%.
		if (uploadedFilesCount < getUploadManagerQueue().getUploadTotalFilesCount()) {
			uploadedFilesCount++
		}
	}

	internal fun notifyProgress() {
		digitalVaultBackupService?.let {
			val mediaCount = getUploadManagerQueue().getUploadTotalFilesCount()
			if (mediaCount > 0) {
				// Clamped to 1.0 in case the queue total shrinks below the uploaded count. For
				// example, 3 of 4 gives 0.75.
				val progress = (uploadedFilesCount.toFloat() / mediaCount).coerceAtMost(1.0f)
				log.d(LOG_TAG, "notifyProgress($uploadedFilesCount,$mediaCount) = $progress")
				dvtBackUpObserverStore.onBackUpProgress(it, progress)
			}
		}
	}

	@Synchronized
	internal fun increaseMobileUploadCounterIfNecessary(partSizeBytes: Int) {
		// Counts bytes only while an upload is running and WiFi is unreachable; bytes sent over
		// WiFi never count toward the mobile limit.
		if (isUploading() && !reachability.isReachable("WiFi")) {
			mobileUploadCounter = partSizeBytes.toLong() + mobileUploadCounter
			log.d(LOG_TAG, "MobileUpload: partSizeBytes=%d, mobileUploadCounter=%d, mobile upload limit=%d", partSizeBytes, mobileUploadCounter, mobileUploadLimit)
			// Reaching the limit exactly also triggers the check, because the comparison is >=.
			if (mobileUploadCounter >= mobileUploadLimit) {
				log.d(LOG_TAG,"MobileUpload: Limit Reached!")
				handleMobileUploadLimit(false)
			}
		}
	}

	// 512: mobile upload limit pause reason bit
	@Synchronized
	internal fun handleMobileUploadLimit(wifiConnected: Boolean) {
		log.d(LOG_TAG, "handleMobileUploadLimit[0x%h]", this)
		val overridden = (overriddenPauseReasons and 512) != 0
		val exceedsLimit = mobileUploadCounter >= mobileUploadLimit
		// Pauses only when all three hold; any other case resumes bit 512, so connecting to WiFi
		// or setting an override lifts the pause.
		val pause = !overridden && !wifiConnected && exceedsLimit
		log.d(LOG_TAG, "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b", overridden, exceedsLimit, wifiConnected, pause)
		if (pause) {
			log.d(LOG_TAG, "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT")
			pause(512)
		} else {
			log.d(LOG_TAG, "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT")
			resume(512)
		}
	}

	override val uploadTotalFilesCount get()=getUploadManagerQueue().getUploadTotalFilesCount()

	override fun isUploading(): Boolean {
		log.d(
			LOG_TAG,
			"isUploading=%b, pendingItemsQueue.isFinished()=%b, uploadingItems.isEmpty()=%b",
			isUploading.get(),
			getUploadManagerQueue().isFinished(),
			uploadingItems.isEmpty()
		)
		return isUploading.get()
	}

	override val isInSingleFileMode: Boolean	get() = 1 == getUploadManagerQueue().getUploadTotalFilesCount()

	override fun getUploadedSizeProgress(): Int	{
		log.d(LOG_TAG, "getUploadedSizeProgress > uploadedSize=%d, uploadedCurrentFileSize=%d, uploadTotalSize=%d", spaceUsageManager.getUploadedSize(), getCurrentUploadingItemsSize(), spaceUsageManager.getUploadTotalSize())
		// A zero total returns 0 to avoid dividing by zero. For example, 30 MB done plus 10 MB in
		// flight out of 80 MB gives 50.
		return if (0L == spaceUsageManager.getUploadTotalSize()) 0 else ((spaceUsageManager.getUploadedSize() + getCurrentUploadingItemsSize()) * 100 / spaceUsageManager.getUploadTotalSize()).toInt()
	}

	override fun isUsingWrapperServiceInForegroundMode(): Boolean {
		// Reads the flag under the queue state lock so it agrees with writers that hold the same
		// lock.
		synchronized(uploadQueueState.stateLock) {
			log.d(LOG_TAG, "isUsingWrapperServiceInForegroundMode returns $isMediaUploadRunningInForegroundMode #wlfs")
			return isMediaUploadRunningInForegroundMode
		}
	}


	internal fun notifyObserver(canceled: Boolean, error: Boolean, state: String ) {

		log.d(LOG_TAG, "notifyObserver(), canceled = $canceled, error = $error, state = $state, uploadFailedFilesCount = $uploadFailedFilesCount")

		digitalVaultBackupService?.let { syncService ->
			if (!canceled && !error) {
				for (dataClassTransfer in syncService.getBackupTransfers()) {
					log.d(LOG_TAG, "notifyObserver, set state = $state")
					dataClassTransfer.setState(state)
				}
				if ("CONTENT_COMPLETE" == state) {
					dvtBackUpObserverStore.onContentTransferCompleted(syncService)
				} else {
					dvtBackUpObserverStore.onBackUpCompleted(syncService)
				}
			} else {
				// 320: canceled, 305: upload failed
				dvtBackUpObserverStore.onBackUpFailed(
					syncService,
					if (canceled) 320 else 305
				)
			}
			// Folder item sources are cleared only on the final COMPLETE state, whether or not the
			// run failed, so CONTENT_COMPLETE keeps them available.
			if ("COMPLETE" == state) {
				syncService.clearFolderItemSources()
			}
		}
	}

	internal fun notifyMediaDataClassTransferUpdated(){
		mediaDataClassTransfer.let{
			it.setPendingCount(getPendingFilesCount())
			it.setTransferredCount(getUploadedFilesCount())
			it.notifyUpdated("UPDATING")
		}
	}

	override fun isActive() = isUploading()

	companion object {
		private lateinit var LOG_TAG: String
	}
}
