/*
 * Reports a repository's usage through PrivateFolderSyncHelper, returning null for an empty result
 * or a missing totalUsage.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder

import com.minonia.mobilecomponents.android.clientsync.RecoverRepositoryUsageHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecoverPrivateFolderRepositoryUsageHelper @Inject constructor(
    private val privateFolderRepositorySyncHelper: PrivateFolderSyncHelper,
) : RecoverRepositoryUsageHelper {

    /**
     * May make a blocking network call and inherits its exceptions.
     */
    override fun getRepositoryUsage(repositoryName: String) =
        privateFolderRepositorySyncHelper.getPrivateFolderSyncRepo(
            privateRepositoryName = repositoryName,
        ).ifEmpty {
            null
        }?.firstOrNull()?.totalUsage
}
