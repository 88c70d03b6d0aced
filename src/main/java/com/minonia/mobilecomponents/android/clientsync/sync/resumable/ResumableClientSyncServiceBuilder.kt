/*
 * Collects the per-sync settings for one ResumableClientSyncService and builds it, combining them
 * with collaborators injected once per builder. Setters store a value and return the builder, so
 * calls chain in any order. build checks the required values and passes everything to the service
 * constructor. Values stay in the builder after build, so a second build reuses whatever was set
 * before unless it is overwritten.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.VaultSyncExtras
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager

import javax.inject.Inject
import javax.inject.Provider

class ResumableClientSyncServiceBuilder @Inject constructor(
    private val log: Log,
    private val intentFactory: IntentFactory,
    private val localBroadcastManager: LocalBroadcastManager,
    private val dvFullSyncCallBuilder: DvFullSyncCallBuilder,
    private val dvChangesCallBuilder: DvChangesCallBuilder,
    private val syncRepositoriesWriterBuilderProvider: Provider<SyncRepositoriesWriterBuilder>,
    private val syncRepositoriesReader: SyncRepositoriesReader,
    private val syncRetryHandler: SyncRetryHandler
) {

  /**
   * Nullable so build can tell an unset count from a set one, although the setter itself only
   * takes a non-null Int.
   */
  private var resumableSyncCount: Int? = null

  private var database: SQLiteDatabase? = null

  /**
   * Optional: build passes it on even when it is null.
   */
  private var broadcastSyncAction: String? = null

  private var repository: Repository? = null

  private var syncResult: SyncResult? = null

  /**
   * Optional like broadcastSyncAction and never checked by build.
   */
  private var vaultSyncExtras: VaultSyncExtras? = null

  private var dvAddress: String? = null

  private var userUid: String? = null

  private var authorizationToken: Provider<String>? = null

  private var dvApiProvider: Provider<DvApi>? = null

  /**
   * Each setter accepts null, and a null stored for a required value makes build fail later rather
   * than here.
   */
  fun broadcastSyncAction(broadcastSyncAction: String?): ResumableClientSyncServiceBuilder {
    this.broadcastSyncAction = broadcastSyncAction
    return this
  }

  fun database(database: SQLiteDatabase?): ResumableClientSyncServiceBuilder {
    this.database = database
    return this
  }

  fun dvAddress(dvAddress: String?): ResumableClientSyncServiceBuilder {
    this.dvAddress = dvAddress
    return this
  }

  fun userUid(userUid: String?): ResumableClientSyncServiceBuilder {
    this.userUid = userUid
    return this
  }

  fun authorizationToken(authorizationToken: Provider<String>?): ResumableClientSyncServiceBuilder {
    this.authorizationToken = authorizationToken
    return this
  }

  fun dvApiProvider(dvApiProvider: Provider<DvApi>?): ResumableClientSyncServiceBuilder {
    this.dvApiProvider = dvApiProvider
    return this
  }

  fun repository(repository: Repository?): ResumableClientSyncServiceBuilder {
    this.repository = repository
    return this
  }

  /**
   * Page size of each full sync request; a page with a multiple of this many items makes the
   * service ask for another page.
   */
  fun resumableSyncCount(resumableSyncCount: Int): ResumableClientSyncServiceBuilder {
    this.resumableSyncCount = resumableSyncCount
    return this
  }

  fun syncResult(syncResult: SyncResult?): ResumableClientSyncServiceBuilder {
    this.syncResult = syncResult
    return this
  }

  fun vaultSyncExtras(vaultSyncExtras: VaultSyncExtras?): ResumableClientSyncServiceBuilder {
    this.vaultSyncExtras = vaultSyncExtras
    return this
  }

  /**
   * Checks the required values in a fixed order and throws ExceptionInInitializerError naming the
   * first missing one. For example, with a repository set but no database, the message is
   * "database can't be null." even if further values are missing.
   */
  fun build(): ResumableClientSyncService {
    val repository = repository ?: throw ExceptionInInitializerError("repository can't be null.")
    val database = database ?: throw ExceptionInInitializerError("database can't be null.")
    val syncResult = syncResult ?: throw ExceptionInInitializerError("syncResult can't be null.")
    val dvAddress = dvAddress ?: throw ExceptionInInitializerError("dvAddress can't be null.")
    val userUid = userUid ?: throw ExceptionInInitializerError("userUid can't be null.")
    val dvApiProvider = dvApiProvider ?: throw ExceptionInInitializerError("dvApiProvider can't be null.")
    val authorizationToken = authorizationToken ?: throw ExceptionInInitializerError("authorizationToken can't be null.")
    val resumableSyncCount = resumableSyncCount ?: throw ExceptionInInitializerError("resumableSyncCount can't be null.")
    // The local vals shadow the nullable fields, so the constructor receives non-null values in
    // the order the service declares them.
    return ResumableClientSyncService(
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
        resumableSyncCount,
        syncRetryHandler
    )
  }
}
