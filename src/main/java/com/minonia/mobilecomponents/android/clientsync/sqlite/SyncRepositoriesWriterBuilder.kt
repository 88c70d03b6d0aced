/*
 * Assembles a SyncRepositoriesWriter from its injected collaborators plus two values the caller
 * sets through chained setters. The SyncResult must be set before build, which otherwise throws
 * ExceptionInInitializerError. The usage recovery helper may stay null and is passed on as it is.
 * The print folder feature flag is read from FeatureManager on each build call, not at injection.
 * Values that have been set stay on the builder, so a later build reuses them unless they are set
 * again.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.content.SyncResult
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.RecoverRepositoryUsageHelper
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.extensions.printFolderEnabled
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mockable.org.json.JSONObjectFactory
import javax.inject.Inject

class SyncRepositoriesWriterBuilder @Inject constructor(
    private val log: Log,
    private val deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask,
    private val vaultDatabaseHelper: VaultDatabaseHelper,
    private val sqliteBulkTransactionExecutorFactory: SqliteBulkTransactionExecutor.Factory,
    private val syncRepositoriesReader: SyncRepositoriesReader,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val jsonObjectFactory: JSONObjectFactory,
    private val syncRepositoryInserts: SyncRepositoryInserts,
    private val syncRepositoryUpdates: SyncRepositoryUpdates,
    private val featureManager: FeatureManager,
    private val stringToDateConverter: StringToDateConverter
) {
    /**
     * Optional; null is handed to the writer unchanged.
     */
    private var recoverRepositoryUsageHelper: RecoverRepositoryUsageHelper? = null
    /**
     * Required: leaving it null makes build throw.
     */
    private var syncResult: SyncResult? = null

    /**
     * Every call creates a new writer that shares the same injected instances.
     */
    fun build(): SyncRepositoriesWriter =
        SyncRepositoriesWriter(
            log = log,
            deleteFilesMetaFromVaultCacheTask = deleteFilesMetaFromVaultCacheTask,
            stringToDateConverter = stringToDateConverter,
            vaultDatabaseHelper = vaultDatabaseHelper,
            sqliteBulkTransactionExecutorFactory = sqliteBulkTransactionExecutorFactory,
            syncRepositoriesReader = syncRepositoriesReader,
            clientSyncConfigurable = clientSyncConfigurable,
            jsonObjectFactory = jsonObjectFactory,
            syncResult = syncResult ?: throw ExceptionInInitializerError("syncResult can't be null."),
            syncRepositoryInserts = syncRepositoryInserts,
            syncRepositoryUpdates = syncRepositoryUpdates,
            recoverRepositoryUsageHelper = recoverRepositoryUsageHelper,
            isPrintFolderEnabled = featureManager.isEnabled(printFolderEnabled)
        )

    /**
     * Each setter returns this builder through apply, so calls can be chained before build.
     */
    fun recoverRepositoryUsageHelper(recoverRepositoryUsageHelper: RecoverRepositoryUsageHelper?) = apply {
        this.recoverRepositoryUsageHelper = recoverRepositoryUsageHelper
    }

    fun syncResult(syncResult: SyncResult?) = apply {
        this.syncResult = syncResult
    }
}
