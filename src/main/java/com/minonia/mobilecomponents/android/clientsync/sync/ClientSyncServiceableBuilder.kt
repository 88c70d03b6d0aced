/*
 * Collects the inputs for a client sync service through chained setters, checks that the required
 * ones were given, and builds either the resumable or the legacy implementation. The choice is
 * made at build time from the resumableFullSyncEnabled feature flag, and only the resumable path
 * also gets a page count from the sync configuration. vaultSyncExtras and broadcastSyncAction are
 * optional and are passed on even when null.
 */
package com.minonia.mobilecomponents.android.clientsync.sync

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.VaultSyncExtras
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncSNCConfigurationService
import com.minonia.mobilecomponents.android.clientsync.extensions.resumableFullSyncEnabled
import com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncServiceBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncServiceBuilder
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import javax.inject.Inject
import javax.inject.Provider

@Suppress("EmptyCatchBlock")
internal class ClientSyncServiceableBuilder @Inject constructor(
    private val log: Log,
    private val clientSyncSNCConfigurationService: ClientSyncSNCConfigurationService,
    private val legacyClientSyncServiceBuilderProvider: Provider<LegacyClientSyncServiceBuilder>,
    private val resumableClientSyncServiceBuilder: ResumableClientSyncServiceBuilder,
    private val featureManagerProvider: Provider<FeatureManager>
) {

    /**
     * Every field starts null and is filled only by the setters below; build decides which ones
     * must be present.
     */
    private var repository: Repository? = null

    private var database: SQLiteDatabase? = null

    private var vaultSyncExtras: VaultSyncExtras? = null

    private var syncResult: SyncResult? = null

    private var dvAddress: String? = null

    private var userUId: String? = null

    private var broadcastSyncAction: String? = null

    private var dvApiProvider: Provider<DvApi>? = null

    private var tokenProvider: Provider<String>? = null

    /**
     * Like every setter here, it returns the builder for chaining and accepts null, which clears
     * an earlier value; build then rejects it if the value is required.
     */
    fun authorizationToken(authorizationToken: Provider<String>?) = apply {
        this.tokenProvider = authorizationToken
    }

    fun broadcastSyncAction(broadcastSyncAction: String?) = apply {
        this.broadcastSyncAction = broadcastSyncAction
    }

    /**
     * Fields are copied into locals so the null checks smart-cast them to non-null types. Checks
     * run in a fixed order, and the first missing value throws ExceptionInInitializerError naming
     * it.
     */
    fun build(): ClientSyncServiceable {
        val repository = repository
        val database = database
        val syncResult = syncResult
        val dvAddress = dvAddress
        val userUid = userUId
        val dvApiProvider = dvApiProvider
        val authorizationTokenProvider = tokenProvider
        if (repository == null) {
            throw ExceptionInInitializerError("repository can't be null.")
        }
        if (database == null) {
            throw ExceptionInInitializerError("database can't be null.")
        }
        if (syncResult == null) {
            throw ExceptionInInitializerError("syncResult can't be null.")
        }
        if (dvAddress == null) {
            throw ExceptionInInitializerError("dvAddress can't be null.")
        }
        if (userUid == null) {
            throw ExceptionInInitializerError("userUid can't be null.")
        }
        if (dvApiProvider == null) {
            throw ExceptionInInitializerError("dvApiProvider can't be null.")
        }
        if (authorizationTokenProvider == null) {
            throw ExceptionInInitializerError("authorizationTokenProvider can't be null.")
        }
        // The flag is read from a freshly obtained FeatureManager on each build, so successive
        // builds can pick different implementations.
        return if (featureManagerProvider.get().isEnabled(resumableFullSyncEnabled)) {
            // The page size comes from the dvSync configuration and goes only to the resumable
            // builder.
            val syncPageCount = clientSyncSNCConfigurationService.dvSync.run {
                resumableSyncPageCount
            }
            log.d(
                LOG_TAG,
                "ResumableFullSyncEnabled buildClientSyncServiceable for ResumableClientSyncService with syncPageCount - $syncPageCount"
            )
            // This builder is a single injected instance that is reconfigured on every build,
            // while the legacy builder is obtained from its provider on each call.
            resumableClientSyncServiceBuilder.repository(repository)
                .database(database)
                .vaultSyncExtras(vaultSyncExtras)
                .syncResult(syncResult)
                .dvAddress(dvAddress)
                .userUid(userUid)
                .dvApiProvider(dvApiProvider)
                .broadcastSyncAction(broadcastSyncAction)
                .authorizationToken(authorizationTokenProvider)
                .resumableSyncCount(syncPageCount)
                .build()
        } else {
            log.d(
                LOG_TAG,
                "Disabled flag for ResumableFullSyncEnabled, buildClientSyncServiceable with LegacyClientSyncService"
            )

            legacyClientSyncServiceBuilderProvider.get()
                .repository(repository)
                .database(database)
                .vaultSyncExtras(vaultSyncExtras)
                .syncResult(syncResult)
                .dvAddress(dvAddress)
                .userUid(userUid)
                .dvApiProvider(dvApiProvider)
                .broadcastSyncAction(broadcastSyncAction)
                .authorizationToken(authorizationTokenProvider)
                .build()
        }
    }

    fun database(database: SQLiteDatabase?) = apply {
        this.database = database
    }

    fun dvAddress(dvAddress: String?) = apply {
        this.dvAddress = dvAddress
    }

    fun dvApiProvider(dvApiProvider: Provider<DvApi>?) = apply {
        this.dvApiProvider = dvApiProvider
    }

    fun repository(repository: Repository?) = apply {
        this.repository = repository
    }

    fun syncResult(syncResult: SyncResult?) = apply {
        this.syncResult = syncResult
    }

    fun userUid(userUid: String?) = apply {
        this.userUId = userUid
    }

    fun vaultSyncExtras(vaultSyncExtras: VaultSyncExtras?) = apply {
        this.vaultSyncExtras = vaultSyncExtras
    }

    companion object {
        /**
         * Nullable, since simpleName may be null, and used as the tag for both debug messages in
         * build.
         */
        val LOG_TAG = ClientSyncServiceableBuilder::class.simpleName
    }
}
