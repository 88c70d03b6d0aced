/*
 * Gathers the per-sync values for a LegacyClientSyncService through chained setters and combines
 * them with the collaborators injected into the constructor. Each setter stores its argument on
 * this mutable builder and returns the same instance, so calls can be chained in any order before
 * build. build checks the required values and constructs the service. Values stay set afterwards,
 * so a second build reuses them unless a setter replaces them.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.legacy

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.VaultSyncExtras
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager

import javax.inject.Inject
import javax.inject.Provider

/**
 * This class is responsible for building the [LegacyClientSyncService].
 */
public class LegacyClientSyncServiceBuilder @Inject constructor(
    private val log: Log,
    private val intentFactory: IntentFactory,
    private val localBroadcastManager: LocalBroadcastManager,
    private val dvFullSyncCallBuilder: DvFullSyncCallBuilder,
    private val dvChangesCallBuilder: DvChangesCallBuilder,
    private val syncRepositoriesWriterBuilderProvider: Provider<SyncRepositoriesWriterBuilder>,
    private val syncRepositoriesReader: SyncRepositoriesReader,
) {

    /**
     * Optional: build passes it through unchecked, so it may stay null.
     */
    private var broadcastSyncAction: String? = null

    private var database: SQLiteDatabase? = null

    /**
     * Optional like broadcastSyncAction; build never checks it.
     */
    private var vaultSyncExtras: VaultSyncExtras? = null

    /**
     * This field and the ones below it are required; build throws if any of them is null.
     */
    private var repository: Repository? = null

    private var syncResult: SyncResult? = null

    private var dvAddress: String? = null

    private var userUid: String? = null

    private var dvApiProvider: Provider<DvApi>? = null

    private var authorizationToken: Provider<String>? = null

    /**
     * Accepts null, which clears an earlier value and makes build throw for this field.
     */
    public fun authorizationToken(authorizationToken: Provider<String>?): LegacyClientSyncServiceBuilder {
        this.authorizationToken = authorizationToken
        return this
    }

    public fun broadcastSyncAction(broadcastSyncAction: String?): LegacyClientSyncServiceBuilder {
        this.broadcastSyncAction = broadcastSyncAction
        return this
    }

    /**
     * Checks the required fields in a fixed order: repository, database, syncResult, dvAddress,
     * userUid, dvApiProvider, authorizationToken. The first null one throws
     * ExceptionInInitializerError naming it, so with both repository and database unset the
     * message names repository. Only when all seven are set does the innermost block return the
     * new service, which gets the writer builder as a Provider rather than as a built instance.
     */
    public fun build(): LegacyClientSyncService {
        repository
            ?.also { repository ->
                database?.also { database ->
                    syncResult?.also { syncResult ->
                        dvAddress?.also { dvAddress ->
                            userUid?.also { userUid ->
                                dvApiProvider?.also { dvApiProvider ->
                                    authorizationToken?.also { authorizationToken ->
                                        return LegacyClientSyncService(
                                            log,
                                            database,
                                            intentFactory,
                                            localBroadcastManager,
                                            broadcastSyncAction,
                                            dvApiProvider,
                                            repository,
                                            syncRepositoriesReader,
                                            syncResult,
                                            vaultSyncExtras,
                                            dvAddress,
                                            userUid,
                                            authorizationToken,
                                            dvFullSyncCallBuilder,
                                            dvChangesCallBuilder,
                                            syncRepositoriesWriterBuilderProvider,
                                        )
                                    } ?: throw ExceptionInInitializerError("authorizationToken can't be null.")
                                } ?: throw ExceptionInInitializerError("dvApiProvider can't be null.")
                            } ?: throw ExceptionInInitializerError("userUid can't be null.")
                        } ?: throw ExceptionInInitializerError("dvAddress can't be null.")
                    } ?: throw ExceptionInInitializerError("syncResult can't be null.")
                } ?: throw ExceptionInInitializerError("database can't be null.")
            } ?: throw ExceptionInInitializerError("repository can't be null.")
    }

    /**
     * Passed to the built service, which hands it to its writer calls in both the full sync and
     * the delete before it.
     */
    public fun database(database: SQLiteDatabase?): LegacyClientSyncServiceBuilder {
        this.database = database
        return this
    }

    public fun dvAddress(dvAddress: String?): LegacyClientSyncServiceBuilder {
        this.dvAddress = dvAddress
        return this
    }

    /**
     * Kept as a Provider and passed to the service unresolved; build checks only the Provider
     * itself for null.
     */
    public fun dvApiProvider(dvApiProvider: Provider<DvApi>?): LegacyClientSyncServiceBuilder {
        this.dvApiProvider = dvApiProvider
        return this
    }

    /**
     * The built service logs and writes this repository's name during a full sync, and sets its
     * eTag and stores its attributes there as well.
     */
    public fun repository(repository: Repository?): LegacyClientSyncServiceBuilder {
        this.repository = repository
        return this
    }

    public fun syncResult(syncResult: SyncResult?): LegacyClientSyncServiceBuilder {
        this.syncResult = syncResult
        return this
    }

    public fun userUid(userUid: String?): LegacyClientSyncServiceBuilder {
        this.userUid = userUid
        return this
    }

    public fun vaultSyncExtras(vaultSyncExtras: VaultSyncExtras?): LegacyClientSyncServiceBuilder {
        this.vaultSyncExtras = vaultSyncExtras
        return this
    }
}
