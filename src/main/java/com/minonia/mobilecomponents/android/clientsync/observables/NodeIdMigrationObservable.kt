package com.minonia.mobilecomponents.android.clientsync.observables

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager

/**
 * Prepares ClientSync to receive node id migration callbacks.
 */
interface NodeIdMigrationObservable : ClientSyncObserving {

    /**
     * This method is called on nodeIdMigration start
     */
    fun nodeIdMigrationStarted(clientSyncManager: ClientSyncManager)

    /**
     * A callback method that is invoked on nodeIdMigration completion
     */
    fun nodeIdMigrationCompleted(clientSyncManager: ClientSyncManager)
}
