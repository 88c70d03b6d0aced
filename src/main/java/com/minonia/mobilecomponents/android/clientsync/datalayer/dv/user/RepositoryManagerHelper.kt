/*
 * Declares one factory step that turns a ClientSyncItemRepositoryQuery into a Repository;
 * implementations decide how it is built.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository

interface RepositoryManagerHelper {
    fun create(clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery): Repository
}
