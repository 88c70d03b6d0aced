/*
 * Runs a sync of one server repository into a local SQLite database, leaving the choice of full or
 * per-repository sync to subclasses through performFullSync and sync. startSync picks the path:
 * with a repository name it loads the matching local repository and calls sync, and without one it
 * calls performFullSync. Subclasses can fetch incremental changes with performChangesSync or feed
 * parsed full-sync pages through processCommandsFromXmlFullSyncParserProcessCommandsCallback. Both
 * paths write through one lazily built SyncRepositoriesWriter whose insert, update and delete
 * counters keep growing for the life of the service.
 */
package com.minonia.mobilecomponents.android.clientsync.sync

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.VaultSyncExtras
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriter
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCall
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCall
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import java.io.IOException
import javax.inject.Provider
import org.xmlpull.v1.XmlPullParserException

@Suppress("EmptyCatchBlock")
abstract class AbstractClientSyncService(
    private val log: Log,
    private val database: SQLiteDatabase,
    private val intentFactory: IntentFactory,
    private val localBroadcastManager: LocalBroadcastManager,
    private val broadcastSyncAction: String?,
    private val dvApiProvider: Provider<DvApi>,
    internal val repository: Repository,
    private val syncRepositoriesReader: SyncRepositoriesReader,
    private val syncResult: SyncResult,
    private val vaultSyncExtras: VaultSyncExtras?,
    private val dvAddress: String,
    private val userUid: String,
    private val authorizationToken: Provider<String>,
    private val dvFullSyncCallBuilder: DvFullSyncCallBuilder,
    private val dvChangesCallBuilder: DvChangesCallBuilder,
    private val syncRepositoryWriterBuilderProvider: Provider<SyncRepositoriesWriterBuilder>
) : ClientSyncServiceable {

    /**
     * Built on first access and then reused, so every full-sync request from this service shares
     * one call configured with the same repository name, address, user and token provider.
     */
    val dvFullSyncCall by lazy {
        buildDvFullSyncCall()
    }

    /**
     * A single writer is shared by performChangesSync and the parser callback, so its stats
     * counters are cumulative across calls; the callback therefore works with before and after
     * differences.
     */
    val syncRepositoryWriter by lazy {
        buildSyncRepositoriesWriter()
    }

    private fun buildDvFullSyncCall(): DvFullSyncCall {
        return dvFullSyncCallBuilder.dvApiProvider(dvApiProvider)
            .repositoryName(repository.name)
            .authorizationToken(authorizationToken)
            .dvAddress(dvAddress)
            .userUid(userUid)
            .build()
    }

    private fun buildSyncRepositoriesWriter(): SyncRepositoriesWriter {
        return syncRepositoryWriterBuilderProvider.get()
            .syncResult(syncResult)
            .build()
    }

    /**
     * Carries the repository name and type to vaultSyncExtras when the server asks for recovery.
     */
    internal fun createRepoItem() = ClientSyncItemRepositoryQuery().apply {
        name = repository.name
        type = repository.type
    }

    /**
     * A new call is built on every invocation; a null local repository passes a null version to
     * the builder.
     */
    internal fun getDvChangesCall(localRepository: LocalRepository?): DvChangesCall {
        return dvChangesCallBuilder.dvApiProvider(dvApiProvider)
            .repositoryName(repository.name)
            .authorizationToken(authorizationToken)
            .localRepositoryVersion(localRepository?.version)
            .dvAddress(dvAddress)
            .userUid(userUid)
            .build()
    }

    /**
     * Returns true only when the call yields a result with non-null commands, whether they were
     * applied or sent to recovery; a null result or null commands gives false.
     */
    internal fun performChangesSync(localRepository: LocalRepository?): Boolean {
        log.d(LOG_TAG, "performChangesSync for repository: %s", repository.name)

        getDvChangesCall(localRepository)
            .getCommandsAndRepositoryVersion()
            ?.let { commandsAndRepositoryVersion ->
                val commands: Commands? = commandsAndRepositoryVersion.first
                // A missing version tag is stored as an empty string, and that value is what gets
                // registered below.
                repository.eTag = commandsAndRepositoryVersion.second ?: ""
                // The version is registered before the commands are looked at, so it is written
                // even when commands are null and the method then returns false.
                syncRepositoryWriter
                    .registerRepositoryVersion(
                        database, localRepository?.id,
                        false, false, repository.eTag, null
                    )
                if (commands != null) {
                    // On recovery the commands are not applied; if vaultSyncExtras is null nothing
                    // happens, yet the method still returns true.
                    if (commands.isRecoveryNeeded) {
                        // recovery
                        vaultSyncExtras?.handleRecovery(createRepoItem())
                    } else {
                        syncRepositoryWriter.processCommands(
                            database,
                            commands,
                            repository.name
                        )
                    }
                    return true
                }
            }
        return false
    }

    @Throws(IOException::class, XmlPullParserException::class)
    internal abstract fun performFullSync()

    /**
     * Returns IGNORED for null commands without touching the database or broadcasting; otherwise
     * it applies the page, broadcasts counts and returns PROCESSED.
     */
    fun processCommandsFromXmlFullSyncParserProcessCommandsCallback(commands: Commands?): XmlFullSyncParser.ProcessCommandsCallback.Result {
        var ignored = XmlFullSyncParser.ProcessCommandsCallback.Result.IGNORED
        commands?.let {
            val prevDeletes = syncRepositoryWriter.getSyncStatsDeletes()
            val prevInserts = syncRepositoryWriter.getSyncStatsInserts()
            // Example: with 2 deletes, 5 inserts and 1 update before the page and 3, 9 and 1 after
            // it, prevChanges is 8, newChanges is 13 - 8 = 5 and deletedCount is 1.
            val prevChanges =
                syncRepositoryWriter.getSyncStatsDeletes() + prevInserts +
                        syncRepositoryWriter.getSyncStatsUpdates()
            syncRepositoryWriter.processCommands(database, it, repository.name)
            val newChanges =
                syncRepositoryWriter.getSyncStatsDeletes() + syncRepositoryWriter.getSyncStatsInserts() +
                        syncRepositoryWriter.getSyncStatsUpdates() - prevChanges
            val deletedCount = syncRepositoryWriter.getSyncStatsDeletes() - prevDeletes

            // No broadcast is sent when no action was configured.
            broadcastSyncAction?.let { action ->
                intentFactory.create(action).apply {
                    putExtra("vault_sync_total_updated_count", newChanges)
                    // Unlike the other two counts, this is the writer's running insert total
                    // rather than the change for this page.
                    putExtra(
                        "vault_sync_inserted_count",
                        syncRepositoryWriter.getSyncStatsInserts()
                    )
                    putExtra("vault_sync_deleted_count", deletedCount)
                    putExtra(
                        "vault_sync_finished_timestamp",
                        System.currentTimeMillis()
                    )
                }.let(localBroadcastManager::sendBroadcast)
            }
            ignored = XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
        }
        return ignored
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun startSync(repositoryName: String?) {
        // A name for which no local repository is found still reaches sync, as a null argument.
        if (repositoryName != null) {
            sync(syncRepositoriesReader.getLocalRepository(database, repositoryName))
        } else {
            performFullSync()
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    internal abstract fun sync(localRepository: LocalRepository?)

    companion object {
        private const val LOG_TAG = "AbstractClientSyncService"
    }

}
