package com.minonia.mobilecomponents.android.clientsync

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery

/**
 * VaultSyncExtras class interface for Extra feature for VaultSync module.
 */
interface VaultSyncExtras {

    /**
     * In case if repository is in recovery mode, it user tries to access the repo,
     * it would delete the repo data on request.
     */
    fun handleRecovery(repoItem: ClientSyncItemRepositoryQuery)
}
