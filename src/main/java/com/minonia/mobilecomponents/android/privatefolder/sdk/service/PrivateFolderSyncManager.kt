/*
 * Contract for refreshing private-folder data and reporting ClientSyncStatus through callback.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service

interface PrivateFolderSyncManager {
    fun refresh(clientSyncCallBack: (clientSyncStatus: ClientSyncStatus) -> Unit)
}
