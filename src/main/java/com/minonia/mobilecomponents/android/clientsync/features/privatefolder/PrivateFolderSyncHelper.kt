/*
 * Resolves and creates the private-folder repository used by client sync. getPrivateFolderSyncRepo
 * first checks local storage for an existing record. Which store it checks depends on the
 * privateFolderInSecureRepo feature: the secure vault database when the feature is on, the private
 * vault database otherwise. With no local record it returns a placeholder and makes no network
 * request. With one, it fetches the repository from DvApi. createPrivateRepo creates the remote
 * repository through RepositoryManagerHelper and is independent of that lookup. Each Provider is
 * resolved on every call rather than held.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.constants.SyncClientHeaders
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.clientsync.extensions.privateFolderInSecureRepo
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class PrivateFolderSyncHelper @Inject constructor(
    @Named("sync") private val repositoryManagerProvider: Provider<RepositoryManagerHelper>,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val dvApiProvider: Provider<DvApi>,
    private val privateVaultDatabase: PrivateVaultDatabase,
    private val secureVaultDataBase: SecureVaultDataBase,
    private val featureManagerProvider: Provider<FeatureManager>,
    val log: Log
) {

    /**
     * The feature flag is read on every call. PrivateVaultDatabase also returns null when its
     * query throws, so a database error counts as no repository.
     */
    private fun privateRepositoryExists(): Boolean {
        val repository = if (featureManagerProvider.get().isEnabled(privateFolderInSecureRepo)) {
            secureVaultDataBase.getSecureRepository()
        } else {
            privateVaultDatabase.privateRepository
        }
        return repository != null
    }

    /**
     * Makes no existence check before creating, and returns whatever
     * RepositoryManagerHelper.create produces.
     */
    fun createPrivateRepo(privateRepositoryName: String): Repository {
        val clientSyncItemRepositoryQuery = ClientSyncItemRepositoryQuery()
        // This is the only attribute on the query, and its value is the string "true", not a
        // boolean.
        val listOfNotificationNeeded = Attribute("NOTIFICATION_NEEDED", "true")
        val attributeList = mutableListOf<Attribute>()
        attributeList.add(listOfNotificationNeeded)
        clientSyncItemRepositoryQuery.apply {
            attributes = attributeList
            name = privateRepositoryName
            type = "HID"
        }
        val repository =
            repositoryManagerProvider.get().create(clientSyncItemRepositoryQuery)
        log.d(LOG_TAG, "Private Repo created : ${repository.name}")
        return repository
    }

    /**
     * Returns at most one repository: a local placeholder, the fetched body, or an empty list when
     * the HTTP call fails.
     */
    fun getPrivateFolderSyncRepo(privateRepositoryName: String): List<Repository> {
        val repositories: List<Repository>
        if (!privateRepositoryExists()) {
            // Built without any network call and carrying only a name and type, so its other
            // fields, such as totalUsage, keep Repository's defaults.
            val repository = Repository()
            repository.name = privateRepositoryName
            repository.type = "HID"
            repositories = listOf(repository)
        } else {
            val headers = SyncClientHeaders
            // For example, base URL "B" and name "priv" give "B/priv".
            val repoName =
                "${headers.getBaseUrlInString(clientSyncConfigurable)}/$privateRepositoryName"
            val headerMap =
                headers.getHeaderMapForSync(clientSyncConfigurable)
            // Put after the sync headers are built, so it replaces any Authorization entry already
            // in the map.
            headerMap.put(
                "Authorization",
                headers.tokenFormatter(clientSyncConfigurable.shortLivedToken),
            )
            // execute() runs synchronously and blocks the calling thread. Any exception it throws
            // is not caught here and reaches the caller.
            val response = dvApiProvider.get().getRepository(repoName, headerMap).execute()
            log.d(
                LOG_TAG,
                "buildHeadersInBundle : %s",
                headers.getHeaderMapForSync(clientSyncConfigurable),
            )
            if (response.isSuccessful) {
                log.d(LOG_TAG, "get repo success returning private repo details")
                // listOfNotNull turns a null body into an empty list instead of a list holding
                // null.
                repositories = listOfNotNull(response.body())
            } else {
                log.e(
                    LOG_TAG,
                    "get repo failed returning empty list with code : ${response.code()}",
                )
                repositories = emptyList()
            }
        }
        return repositories
    }

    companion object {
        internal val LOG_TAG = "PrivateFolderSyncHelper"
    }
}
