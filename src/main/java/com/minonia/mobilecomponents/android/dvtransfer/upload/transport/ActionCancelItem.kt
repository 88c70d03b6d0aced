/*
 * Action tagged CANCEL_ITEM that also holds the FolderItem it targets.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

class ActionCancelItem(val folderItem: FolderItem) : ActionBase(ActionRequest.CANCEL_ITEM)
