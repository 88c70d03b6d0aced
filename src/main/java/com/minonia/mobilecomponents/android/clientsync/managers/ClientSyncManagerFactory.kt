/*
 * A Dagger assisted factory for sync managers. The concrete overloads fill in defaults and all
 * route to the abstract two-argument create, which Dagger implements.
 */
package com.minonia.mobilecomponents.android.clientsync.managers

import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import dagger.assisted.AssistedFactory

@AssistedFactory
abstract class ClientSyncManagerFactory {

    fun create(requestSyncType: RequestSyncType): ClientSyncManager {
        // An empty string, not null, is passed as the repository here and in create().
        return create("", requestSyncType)
    }

    fun create(repository: String?): ClientSyncManager {
        return create(repository, RequestSyncType.NORMAL)
    }

    fun create(): ClientSyncManager {
        return create("", RequestSyncType.NORMAL)
    }

    abstract fun create(repository: String?, requestSyncType: RequestSyncType): ClientSyncManager
}
