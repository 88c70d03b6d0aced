package com.minonia.mobilecomponents.android.clientsync.observables

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager

/**
 * An interface that needs to be implemented to register for listening on the states of {@link ClientSyncManager}
 */
interface ClientSyncObserving {

    /**
     * This method is called on sync start
     */
    fun syncStarted(clientSyncManager: ClientSyncManager)

    /**
     * A callback method that is invoked when synchronization is finished
     *
     * @param withChanges true if synchronization has changes to synchronize
     */
    fun syncCompleted(clientSyncManager: ClientSyncManager, withChanges: Boolean)

    /**
     * This method is called when repository synchronization is completed
     *
     * @param repository name of the synchronized repository
     * @param withChanges true if synchronization has changes to synchronize
     */
    fun repositorySyncCompleted(repository: String, clientSyncManager: ClientSyncManager, withChanges: Boolean)

    /**
     * This method is called when one or more repository synchronization fails
     *
     * @param errors a list of exceptions that occurred during synchronization
     */
    fun syncFailed(clientSyncManager: ClientSyncManager, errors: List<Exception>)
}
