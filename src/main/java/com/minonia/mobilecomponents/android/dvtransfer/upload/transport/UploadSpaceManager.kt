/*
 * Checks whether each upload fits in the online storage quota and tracks queued and uploaded byte
 * totals. checkUsage approves an item and reserves its size, reports the quota as exceeded, or
 * parks the item in waitingItems while a single remote check runs. The remote callback reloads the
 * quota from dvtConfigurable and replays the parked items with fromMyself set. fileAdded and
 * fileUploaded keep the pending byte count that the remote check is given. forceRemoteCall drops
 * the cached quota, and reset also zeroes the counters.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

public class UploadSpaceManager(
  public val log: Log,
  private val downloadPermissionTaskFactory: DownloadPermissionTask.Factory,
  public val dvtConfigurable: DvtConfigurable,
) {

  public var uploadTotalSize: Long = 0L

  public var uploadedSize: Long = 0L

  /**
   * Items parked until the in-flight remote check answers; the callback either drops them all or
   * replays them.
   */
  internal val waitingItems: MutableList<FolderItem> = Collections.synchronizedList(ArrayList<FolderItem>())
  /**
   * Only the caller whose compareAndSet flips this to true starts a remote check, so at most one
   * runs at a time; both callback outcomes clear it.
   */
  internal var checkingSpaceRemotely: AtomicBoolean = AtomicBoolean(false)

  /**
   * -1 means unknown, and isStorageAvailable needs both fields known.
   */
  internal var totalStorage: Long = -1L
  internal var usedStorage: Long = -1L

  private fun isStorageAvailable(): Boolean {
    return totalStorage != -1L && usedStorage != -1L
  }

  @ExcludeNotGeneratedFromCodeCoverage
  // region Remote interaction
  internal fun checkAvailableSpaceRemotely(
    fileSize: Long,
    pendingBytesToUpload: Long,
    permissionCallback: DvtGuiCallback<Boolean>,
  ) {
    // The remote task gets the file size, the callback and the pending byte count; its Boolean
    // response decides the outcome.
    downloadPermissionTaskFactory.create(
      null,
      fileSize,
      permissionCallback,
      true,
      pendingBytesToUpload,
    ).execute()
  }
  // endregion

  // region Quota management
  public fun checkUsage(folderItem: FolderItem, listener: UploadSpaceListener) {
    checkUsage(folderItem, false, listener)
  }

  /**
   * fromMyself marks a replay from the remote callback, which never goes remote again even if the
   * quota is still unknown.
   */
  internal fun checkUsage(
    folderItem: FolderItem,
    fromMyself: Boolean,
    listener: UploadSpaceListener,
  ) {
    log.d(LOG_TAG, "handleUsage, checkingSpaceRemotely = $checkingSpaceRemotely")

    val hasNoLocalStorageData: Boolean = !isStorageAvailable() && !fromMyself
    // Quota unknown and another check is already running: park the item so that check's callback
    // replays it.
    if (hasNoLocalStorageData && !checkingSpaceRemotely.compareAndSet(false, true)) {
      waitingItems.add(folderItem)
    } else if (hasNoLocalStorageData) {
      log.d(LOG_TAG, "handleUsage, check available space remotely")
      // This caller won the flag, so it parks its own item too, then asks remotely, passing the
      // bytes still queued.
      waitingItems.add(folderItem)
      checkAvailableSpaceRemotely(
        fileSize = folderItem.getFileSize(),
        pendingBytesToUpload = uploadTotalSize - uploadedSize,
        permissionCallback = object : AbstractGuiCallback<Boolean>() {

          override fun onSuccess(response: Boolean) {
            checkingSpaceRemotely.set(false)
            if (!response) {
              log.d(LOG_TAG, "handleUsage, remotely, onQuotaExceeded")
              // A false response drops every parked item with a single onQuotaExceeded call.
              waitingItems.clear()
              listener.onQuotaExceeded()
            } else {
              // If either value stays -1, the replays reach the final else branch and are
              // approved.
              totalStorage = dvtConfigurable.getOnlineStorageValue("onlineStorageAll", -1L)
              usedStorage = dvtConfigurable.getOnlineStorageValue("onlineStorageUsed", -1L)

              // Snapshot and clear before replaying.
              val copy = waitingItems.toList()
              waitingItems.clear()
              copy.forEach {
                checkUsage(
                  folderItem = it,
                  fromMyself = true,
                  listener = listener,
                )
              }
            }
          }

          override fun onError(exception: Exception?): Boolean {
            checkingSpaceRemotely.set(false)
            // Only the triggering item is reported.
            return listener.onError(folderItem, exception)
          }
        },
      )
    } else {
      // With total 1000 and used 900, a 50-byte file passes (50 < 100) and used becomes 950; a
      // following 60-byte file fails (60 < 50 is false). A file exactly as large as the free space
      // is refused.
      if (isStorageAvailable() && folderItem.getFileSize() < totalStorage - usedStorage) {
        log.d(
          LOG_TAG,
          "handleUsage, we still have enough space, {fr: %d, rq: %d}",
          totalStorage - usedStorage,
          folderItem.getFileSize(),
        )
        // Reserving the size locally lets consecutive checks see shrinking free space without
        // another remote call.
        usedStorage += folderItem.getFileSize()
        listener.onSuccess(folderItem)
      } else if (isStorageAvailable()) {
        log.d(
          LOG_TAG,
          "handleUsage, onQuotaExceeded, {fr: %d, rq: %d}",
          totalStorage - usedStorage,
          folderItem.getFileSize(),
        )
        listener.onQuotaExceeded()
      } else {
        // Only a replay reaches this with an unknown quota, and it is approved unchecked.
        log.d(LOG_TAG, "handleUsage, file size = ${folderItem.getFileSize()}")
        listener.onSuccess(folderItem)
      }
    }
  }
  // endregion

  // region Queue tracking
  public fun fileAdded(folderItem: FolderItem) {
    log.d(LOG_TAG, "fileAdded, item size=${folderItem.getFileSize()}")
    uploadTotalSize += folderItem.getFileSize()
  }

  public fun fileRemoved(folderItem: FolderItem) {
    log.d(LOG_TAG, "fileRemoved, item size=${folderItem.getFileSize()}")
    uploadedSize -= folderItem.getFileSize()
  }

  public fun fileUploaded(folderItem: FolderItem) {
    log.d(LOG_TAG, "fileUploaded, item size=${folderItem.getFileSize()}")
    uploadedSize += folderItem.getFileSize()
  }
  // endregion

  public fun forceRemoteCall() {
    // The next non-replay checkUsage call will go remote.
    waitingItems.clear()
    totalStorage = -1L
    usedStorage = -1L
  }

  public fun reset() {
    forceRemoteCall()
    uploadTotalSize = 0L
    uploadedSize = 0L
  }

  public companion object {
    private const val LOG_TAG = "UploadSpaceManager"
  }
}
