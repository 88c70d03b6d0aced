/*
 * Passes home-screen actions on to lower layers and logs each call under LOG_TAG first. Refresh
 * goes to PrivateFolderService, while moving items and moving them back go to MoveModel. Results
 * reach the caller only through the callbacks it supplies, which are handed on unchanged.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.home.model

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.ClientSyncStatus
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel
import javax.inject.Inject
import kotlin.Result

open class PrivateFolderModel @Inject constructor(
  private val log: Log,
  private val moveModel: MoveModel,
  private val privateFolderService: PrivateFolderService
) {

  fun refresh(clientSyncCallBack: (clientSyncStatus: ClientSyncStatus) -> Unit) {
    log.d(LOG_TAG, "refresh called")
    privateFolderService.refresh(clientSyncCallBack)
  }

  fun moveItems(destinationPath: String, itemsToMove: List<FolderItem>, callback: (Result<Unit>) -> Unit) {
    log.d(LOG_TAG, "item move called")
    // The destination path and item list are handed on as given, and nothing here checks for an
    // empty list or path.
    moveModel.move(destinationPath, itemsToMove, callback)
  }

  fun moveBack(itemsMoveBack: List<FolderItem>, callback: (Result<Unit>) -> Unit) {
    log.d(LOG_TAG, "item move back to library called")
    moveModel.moveBack(itemsMoveBack, callback)
  }

  companion object {
    val LOG_TAG = "PrivateFolderModel"
  }
}
