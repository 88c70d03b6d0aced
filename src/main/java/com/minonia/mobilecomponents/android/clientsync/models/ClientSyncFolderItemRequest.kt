package com.minonia.mobilecomponents.android.clientsync.models

import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.FetchRequest

/**
 * Folder Items Request
 */
data class ClientSyncFolderItemRequest(
    val clientSyncVaultCache: ClientSyncVaultCache,
    val fetchRequest: FetchRequest
)
