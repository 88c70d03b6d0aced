/*
 * Asks the collection manager service for the playlist migration status and caches the answer in
 * preferences. A check runs only when collection playlists are enabled, the state is provisioned,
 * no request is pending and the cached status does not already mean migrated. The request is
 * launched on the IO context, and its callback stores the response and clears the pending flag.
 */
package com.minonia.android.features.collections

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class ClientPlaylistMigrator @Inject constructor(
    private val log: Log,
    private val preferenceManager: PreferenceManager,
    private val collectionManagerService: Provider<CollectionManagerService>,
    private val cloudAppFeatureManager: Provider<CloudAppFeatureManager>,
    private val nabUtil: NabUtil,
    contextPool: CoroutineContextProvider = CoroutineContextProvider()
) : CoroutineScope {
    /**
     * Coroutines started by launch run on the provider's IO context.
     */
    override val coroutineContext: CoroutineContext = contextPool.io
    /**
     * True while a status request is outstanding, so overlapping calls do not send a second one.
     */
    val pendingResponse = AtomicBoolean(false)

    fun checkPlaylistMigrationStatusIfNeeded() {
        log.d(LOG_TAG, "checkPlaylistMigrationStatusIfNeeded()")
        if (cloudAppFeatureManager.get().isCollectionPlaylistsEnabled && !pendingResponse.get() &&
            nabUtil.isStateProvisioned
        ) {
            if (!hasCollectionsPlaylistsMigrated()) {
                pendingResponse.set(true)
                launch {
                    collectionManagerService.get().getCollectionApiMigrationStatus { response, error ->
                        log.d(LOG_TAG, "Collection API migration response: %s", response)
                        if (error != null) {
                            log.e(LOG_TAG, "Collection API migration failed:", error)
                        }
                        response?.let {
                            // Only a non-null response is cached, so after a failure the stored
                            // status is unchanged and a later call retries.
                            preferenceManager.savePref(SP_KEY_PLAYLISTS_MIGRATION_STATUS, it)
                        }
                        // Cleared whether the call failed or not, so the next check can ask again.
                        pendingResponse.set(false)
                    }
                }
            } else {
                log.d(LOG_TAG, "Collection playlist already migrated")
            }
        }
    }

    fun hasCollectionsPlaylistsMigrated(): Boolean {
        // Only the exact value "CM-RW" counts as migrated; a missing preference or any other
        // stored status gives false.
        return preferenceManager.readPref(SP_KEY_PLAYLISTS_MIGRATION_STATUS, null) == "CM-RW"
    }

    companion object {
        private const val LOG_TAG = "ClientPlaylistMigrator"

        const val SP_KEY_PLAYLISTS_MIGRATION_STATUS = "playlists_migration_status"
    }
}
