/*
 * Connects a client sync manager for the "SECURE_REPO" repository to one status callback. refresh
 * stores the callback and registers this object as the sync observer. On an IO coroutine, it then
 * makes sure the secure repository exists before it starts the sync. The observer events for sync
 * started, completed and failed are then passed to the stored callback as ClientSyncStatus values.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObserving
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class PrivateFolderSyncManagerImpl @Inject constructor(
    clientSyncManagerFactory: ClientSyncManagerFactory,
    private val log: Log,
    private val contextPool: CoroutineContextProvider
) : PrivateFolderSyncManager, ClientSyncObserving {

    private val coroutineScope = CoroutineScope(contextPool.IO)

    /**
     * Created once, at construction, with the INITIAL request type; every refresh call reuses this
     * same manager and registers this observer on it again.
     */
    private val clientSyncManager = clientSyncManagerFactory.create("SECURE_REPO", RequestSyncType.INITIAL)

    /**
     * lateinit, so an observer event that arrives before the first refresh throws
     * UninitializedPropertyAccessException; each refresh replaces the previous callback.
     */
    internal lateinit var clientSyncCallBack: Function1<ClientSyncStatus, Unit>

    override fun refresh(clientSyncCallBack: (ClientSyncStatus) -> Unit) {
        this.clientSyncCallBack = clientSyncCallBack
        // Registering happens before startSync, so this run's started, completed and failed events
        // reach the callback.
        clientSyncManager.register(this)
        coroutineScope.launch {
            // The secure repository must exist before the sync is started.
            coroutineScope.async {
                // This lambda reports SYNC_STARTED; syncStarted below sends the same status, so
                // callers may receive it more than once.
                clientSyncManager.checkAndCreateSecureRepo { clientSyncCallBack(ClientSyncStatus.SYNC_STARTED) }
            }.await()
            clientSyncManager.startSync()
            log.d(TAG, "client sync instantiated")
        }
    }

    /**
     * Per-repository completion is only logged; the callback hears about completion only from
     * syncCompleted.
     */
    override fun repositorySyncCompleted(repository: String, clientSyncManager: ClientSyncManager, withChanges: Boolean) {
        log.d(TAG, "repositorySyncCompleted")
    }

    override fun syncCompleted(clientSyncManager: ClientSyncManager, withChanges: Boolean) {
        log.d(TAG, "syncCompleted successfully")
        clientSyncCallBack(ClientSyncStatus.SYNC_COMPLETE)
    }

    override fun syncFailed(clientSyncManager: ClientSyncManager, errors: List<Exception>) {
        log.e(TAG, "syncFailed")
        clientSyncCallBack(ClientSyncStatus.SYNC_FAILED)
    }

    override fun syncStarted(clientSyncManager: ClientSyncManager) {
        log.d(TAG, "syncStarted")
        clientSyncCallBack(ClientSyncStatus.SYNC_STARTED)
    }

    companion object {
        private val TAG = "PrivateFolderSyncManagerImpl"
    }
}
