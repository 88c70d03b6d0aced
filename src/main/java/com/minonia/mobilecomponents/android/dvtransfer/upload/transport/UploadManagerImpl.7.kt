package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.content.Context
import android.os.PowerManager
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.internal.toHexString

/**
 * A single shared instance: upload state, the action queue and the wake lock are process-wide.
 * Queue changes go through queueMutex and actions through actionLock; the other mutable fields
 * have no lock of their own.
 */
@Singleton
class UploadManagerImpl @Inject constructor(
  appContext: Context,
  private val reachability: Reachability,
  private val batteryState: BatteryState,
  private val dvtConfigurable: DvtConfigurable,
  private val dvtBackUpObserverStore: DVTBackUpObserverStore,
  private val wakeLockManager: WakeLockManager,
) :
  PauseableTransport(), SyncConfigurationCallback, BatchFileCreatorHandler.FinalizationObserver, UploadManager,
  CoroutineScope {
  companion object {
    private val LOG_TAG: String = UploadManagerImpl::class.simpleName.toString()
  }

  internal var batchFileCreatorHandler: BatchFileCreatorHandler? = null
  private var isScheduledBackup: Boolean = false

  internal var callbackTransfer: AbstractUploadCallback<List<FileNode>>? = null
  internal var permissionCallbackTransfer: DvtGuiCallback<Boolean>? = null
  internal var startUploadTime: Long = 0
  internal var currentFileSize: Long = 0
  internal var itemRepositoryQuery: ItemRepositoryQuery? = null
  internal var isAllCancelled: Boolean = false
  internal var isExternalStorageRemoved: Boolean = false
  internal var currentFolderItem: FolderItem? = null
  internal var duplicateItem: FolderItem? = null
  internal var cloneDuplicateForManualUpload: Boolean = false
  internal var digitalVaultBackupService: DigitalVaultBackUpService? = null
  internal var uploadFailedFilesCount = 0
  internal var cancellingUpload: Boolean = false
  internal var restartCount = 0
  internal var lastUploadingItemBeforeCancelAll: String? = null
  internal var mobileUploadCounter: Long = 0
  internal var isMediaUploadRunningInForegroundMode = false
  internal var checkDuplicates: Boolean = false
  internal var chunkOptimizationEnabled: Boolean = false
  internal lateinit var checkExistManager: UploadCheckExistManager
  internal lateinit var spaceUsageManager: UploadSpaceManager
  internal var persistedCheckSumSet: Set<String> = HashSet()

  private var silentCancel: Boolean = false
  private var waitScanner = AtomicBoolean()
  private val queueMutex = Mutex()

  internal fun resetMobileUploadCounter() {
    mobileUploadCounter = 0
  }

  private var manualNoWiFiOverride: Boolean = false

  private var lastUploadActionManual: Boolean = false

  override fun setSilentCancel(silent: Boolean) {
    silentCancel = silent
  }

  override fun setFolderItemBackupServiceImpl(digitalVaultBackupService: DigitalVaultBackUpService) {
    this.digitalVaultBackupService = digitalVaultBackupService
  }

  /**
   * Any of the callbacks may be null, and each call replaces all three, so passing null clears the
   * earlier callback.
   */
  override fun setCallback(
    abstractUploadCallback: AbstractUploadCallback<List<FileNode>>?,
    pauseableCallback: PauseableTransport.Callback?,
    permissionCallback: DvtGuiCallback<Boolean>?,
  ) {
    this.callbackTransfer = abstractUploadCallback
    this.baseCallback = pauseableCallback
    this.permissionCallbackTransfer = permissionCallback
  }

  override fun setManualNoWiFiOverride(manualNoWiFiOverride: Boolean) {
    this.manualNoWiFiOverride = manualNoWiFiOverride
  }

  override fun setLastUploadActionManual(isManual: Boolean) {
    this.lastUploadActionManual = isManual
  }

  override fun setPauseReason(pauseReason: Int) {
    this.pauseReason = pauseReason
  }

  private val isUploading = AtomicBoolean()

  private val actionLock = Any()
  private val actionRequestQueue: LinkedBlockingQueue<ActionBase> = LinkedBlockingQueue()

  internal fun processActionQueue() {
    log.d(LOG_TAG, "> processActionQueue()")
    var action: ActionBase?
    do {
      // Only the poll is synchronized; executeAction runs outside the lock, so other threads can
      // keep adding actions while one runs. The loop stops at the first empty poll.
      synchronized(actionLock) {
        action = actionRequestQueue.poll()
      }
      action?.let { executeAction(it) }
    } while (action != null)

    log.d(LOG_TAG, "< processActionQueue()")
  }

  internal lateinit var sessionTransferData: SessionTransferData
  private var isForegroundRequired = false

  private val uploadingItems = mutableMapOf<FolderItem, UploadingInformation>()

  // Returns 1 when the allowed network is not reachable, 256 when the battery is not ok, else 0
  internal fun refreshPauseReason(): Int {
    // Starts as disconnected (1), so a null allowedNetwork counts as not reachable. Battery (256)
    // is checked only when the network is reachable, so a disconnected network with a low battery
    // still gives 1.
    var result = 1
    log.d(LOG_TAG, "refreshPauseReason() - allowedNetwork = $allowedNetwork")
    if (allowedNetwork != null && reachability.isReachable(allowedNetwork)) {
      result = 0
      if (!batteryState.isOk()) {
        log.d(LOG_TAG, "refreshPauseReason() - BATTERY")
        result = 256
      }
    } else {
      log.d(LOG_TAG, "refreshPauseReason() - DISCONNECTED")
    }
    return result
  }

  /**
   * One partial wake lock is created per instance and reused on every resume; releaseWakeLock
   * gives it back through the same manager.
   */
  private val wakeLock: PowerManager.WakeLock =
    wakeLockManager.newPartialWakeLock(appContext, LOG_TAG)

  override fun releaseWakeLock() {
    wakeLockManager.releaseWakeLock(wakeLock, LOG_TAG)
  }

  /**
   * Removing an item that isn't present does nothing.
   */
  internal fun removeFromUploadingQueue(folderItem: FolderItem) {
    if (uploadingItems.containsKey(folderItem)) {
      uploadingItems.remove(folderItem)
    }
  }

  /**
   * Returns true only when this call moved the manager from paused to running.
   */
  override fun resume(resumeReason: Int): Boolean {
    val isNormal = pauseReason == 0
    log.d(LOG_TAG, "resume($isNormal/0x${resumeReason.toHexString()})")
    performAction(ActionPauseResume(0, resumeReason))

    // Resumed only when it was paused before and no pause reason is left now
    val resumed = !isNormal && pauseReason == 0
    // The wake lock is taken again and the wrapper service restarted only for an upload that is
    // still in progress; with no itemRepositoryQuery there is nothing to restart the service with.
    if (resumed && isUploading()) {
      acquireWakeLock()
      itemRepositoryQuery?.let { query ->
        log.d(LOG_TAG, "resume startWrapperService, isForegroundRequired = $isForegroundRequired")
        startWrapperService(getUploadQueueServiceUserId(), isForegroundRequired, isScheduledBackup, query)
      }
    }
    return resumed
  }

  override suspend fun putItems(
    folderItems: List<FolderItem>,
    folderItemValidatings: List<FolderItemValidating>,
    start: Boolean,
  ) {
    log.d(
      LOG_TAG,
      "> putItems(), items=${folderItems.size}, start = $start" +
        ", queue size=${getUploadManagerQueue().size()}" +
        ", uploading queue size = ${uploadingItems.size}" +
        ", waitScanner = ${waitScanner.get()}" +
        ", logged out = ${dvtConfigurable.isLoggedOut()}" +
        ", cancelByUser = ${dvtConfigurable.isCancelledByUser()}",
    )

    if (dvtConfigurable.isLoggedOut()) return
    var backUpCompleted = false
    // Checking for an empty queue, adding the items and deciding whether to start must happen
    // under one lock, so that two concurrent callers can't both see an empty queue and each start
    // an upload.
    queueMutex.withLock {
      // A queue counts as empty only when no user cancel is active, so items added after a user
      // cancel are queued but don't trigger a fresh start here.
      val queueEmpty: Boolean = isUploadQueueEmpty() && !dvtConfigurable.isCancelledByUser()
      if (queueEmpty && start) {
        startNewQueue()
      }
      getUploadManagerQueue().add(folderItems, folderItemValidatings, start)
      // Uploading restarts when the queue was empty or was waiting on the scanner, and only if the
      // add actually left items in the queue; waitScanner is cleared first so a later call won't
      // restart the same run.
      if ((queueEmpty || waitScanner.get()) && getUploadManagerQueue().size() > 0) {
        waitScanner.set(false)
        log.d(
          LOG_TAG,
          "< putItems(), queue size=${getUploadManagerQueue().size()}, uploading queue size = ${uploadingItems.size}",
        )
        startUpload()
      } else if (start && queueEmpty && getUploadManagerQueue().size() <= 0) {
        backUpCompleted = true
      }
    }
    // Observers are notified after the mutex is released, so observer code never runs while the
    // queue lock is held.
    if (backUpCompleted) {
      digitalVaultBackupService?.let { dvtBackUpObserverStore.onBackUpCompleted(it) }
    } else {
      notifyProgress()
    }
  }

  /**
   * This method does nothing; items passed here are never queued.
   */
  @Deprecated("Need to be removed, please use putItems")
  override fun putItem(folderItem: FolderItem) {}
}
