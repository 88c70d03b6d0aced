/*
 * Converts the sync component's repository query into the ItemRepositoryQuery that
 * RepositoryManager accepts, then returns the repository it creates. Name, repo list and type are
 * always copied, while attributes are copied only when present and non-empty.
 */
package com.minonia.android.clientsync.implementation

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery

import javax.inject.Inject

class RepositoryManagerHelperImpl @Inject constructor(
    private val repositoryManager: RepositoryManager,
) : RepositoryManagerHelper {
    /**
     * Creates a repository using the provided ClientSyncItemRepositoryQuery.
     *
     * @param clientSyncItemRepositoryQuery The query containing information about the repository to be created.
     * @return A Repository representing the newly created repository.
     */
    override fun create(clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery): Repository {
        // A fresh query is built on each call, so no fields carry over between create calls.
        val itemRepositoryQuery = ItemRepositoryQuery()
        itemRepositoryQuery.setName(clientSyncItemRepositoryQuery.getName())
        itemRepositoryQuery.setRepoList(clientSyncItemRepositoryQuery.getRepoList())
        itemRepositoryQuery.setType(clientSyncItemRepositoryQuery.getType())
        // Null or empty attributes are skipped, leaving the new query's attributes at
        // ItemRepositoryQuery's own default rather than sending an empty value.
        clientSyncItemRepositoryQuery.getAttributes()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                itemRepositoryQuery.setAttributes(clientSyncItemRepositoryQuery.getAttributes())
            }
        // Whatever RepositoryManager returns or throws reaches the caller unchanged.
        return repositoryManager.create(itemRepositoryQuery)
    }
}
