/*
 * Sets the contract for an upload queue of folder items. Callers add items with putItems, pause
 * and resume with integer reason codes, cancel single items or everything, and read file counts,
 * byte sizes and progress. It also covers the wrapper service, wake locks, callback setup, backup
 * failure reports and external storage changes. UploadManagerFactory hands out either
 * UploadManagerImpl or UploadQueue behind this interface.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback

interface UploadManager {

  /**
   * New callers should use putItems instead of this single-item form.
   */
  @Deprecated("Need to be removed, please use putItems")
  fun putItem(folderItem: FolderItem)

  /**
   * This is a suspend function, so it must be called from a coroutine. folderItemValidatings
   * defaults to empty and start defaults to true.
   */
  suspend fun putItems(
    folderItems: List<FolderItem>,
    folderItemValidatings: List<FolderItemValidating> = emptyList(),
    start: Boolean = true,
  )

  fun initializePersistedChecksumList()

  fun clearProgressDB()

  fun clearPersistedProgress(checksum: String?)

  fun cancelItem(folderItem: FolderItem?)

  fun cancelAll()

  fun performPreconditionChecks(): Boolean

  /**
   * Both pause and resume take a reason code and report their outcome as a Boolean.
   */
  fun pause(pauseReason: Int): Boolean

  fun resume(resumeReason: Int): Boolean

  fun triggerQuotaExceededError()

  fun getCurrentFileProgress(): Int

  fun getCurrentFileSize(): Long

  fun getTotalFailedFilesCount(): Int

  fun getUploadedFilesCount(): Int

  fun getUploadTotalFilesCount(): Int

  fun getUploadFailedFilesCount(): Int

  fun getUploadedSize(): Long

  fun getCurrentUploadedSize(): Long

  fun getUploadTotalSize(): Long

  fun getUploadedSizeProgress(): Int

  fun getTotalSuccessFilesCount(): Int

  fun getPendingFilesCount(): Int

  val descriptionItemList: List<FolderItem>

  val isUploadFinished: Boolean

  fun isUploading(): Boolean

  fun clearUploadDescriptionItemList()

  fun setAllowedNetwork(allowedNetwork: String)

  /**
   * When starting a file, UploadChunkModel reads the manager's pause reason and treats any nonzero
   * value as paused.
   */
  fun getPauseReason(): Int

  fun setPauseReason(pauseReason: Int)

  fun addPauseReasonOverrides(overriddenPauseReasons: Int)

  fun cancelBackupItems(forceCancelAllUploads: Boolean)

  fun setWasCancelAllButtonHit(wasCancelAllButtonHit: Boolean)

  fun getSessionTransferData(): SessionTransferData

  fun getCurrentSessionTransferData(): SessionTransferData

  fun checkAfterCancelAllButtonAndFileTaskComplete()

  fun isRoamingPause(): Boolean

  var isLastUploadActionManual: Boolean

  fun setManualNoWiFiOverride(manualNoWiFiOverride: Boolean)

  fun isResume(): Boolean

  fun isInSingleFileMode(): Boolean

  /** Sets the upload, pauseable transport and permission callbacks. */
  fun setCallback(
    abstractUploadCallback: AbstractUploadCallback<List<FileNode>?>?,
    pauseableCallback: PauseableTransport.Callback?,
    permissionCallback: DvtGuiCallback<Boolean?>?,
  )

  /** This method is for setting Backup folderItemBackupService instance. */
  fun setFolderItemBackupServiceImpl(digitalVaultBackupService: DigitalVaultBackUpService)

  /** Starts the wrapper service for the given user. */
  fun startWrapperService(
    serviceUserId: String,
    isForegroundRequired: Boolean,
    isScheduledBackup: Boolean,
    itemRepositoryQuery: ItemRepositoryQuery,
  )

  /** Stops the wrapper service for the given user. */
  fun stopWrapperService(serviceUserId: String)

  /**
   * Meant to be paired with releaseWakeLock.
   */
  fun acquireWakeLock()

  fun releaseWakeLock()

  fun getSilentCancel(): Boolean

  fun setSilentCancel(silent: Boolean)

  fun checkDescIfExternalStorageRemoved(): Boolean

  /** Reports a backup failure with the given error code. */
  fun notifyBackupFailure(backupError: Int)

  // Whether the wrapper service runs in foreground mode
  fun isUsingWrapperServiceInForegroundMode(): Boolean

  // Called when external storage is removed or becomes available again.
  fun onExternalStorageChange(isRemoved: Boolean)
}
