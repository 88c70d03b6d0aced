/*
 * Syncs one repository into the local SQLite database, trying a changes sync first and falling
 * back to a full sync. Setup is passed on to AbstractClientSyncService, which supplies the writer,
 * the full sync call and the changes sync attempt used here. sync picks the path. performFullSync
 * records the repository name, version tag and attributes, then applies the commands returned when
 * parsing ends. The parser callback hands batches to the inherited handler while parsing is still
 * going.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.legacy

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.VaultSyncExtras
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager

import java.io.IOException
import javax.inject.Provider

import org.xmlpull.v1.XmlPullParserException

/**
 * Client sync service that syncs a single repository, either by a changes sync or by a full sync.
 */
public class LegacyClientSyncService public constructor(
    private val log: Log,
    private val database: SQLiteDatabase,
    intentFactory: IntentFactory,
    localBroadcastManager: LocalBroadcastManager,
    broadcastSyncAction: String?,
    dvApiProvider: Provider<DvApi>,
    repository: Repository,
    syncRepositoriesReader: SyncRepositoriesReader,
    syncResult: SyncResult,
    vaultSyncExtras: VaultSyncExtras?,
    internal val dvAddress: String,
    internal val userUid: String,
    internal val authorizationToken: Provider<String>,
    dvFullSyncCallBuilder: DvFullSyncCallBuilder,
    dvChangesCallBuilder: DvChangesCallBuilder,
    syncRepositoryWriterBuilderFactory: Provider<SyncRepositoriesWriterBuilder>,
) : AbstractClientSyncService(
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
    syncRepositoryWriterBuilderFactory,
) {

    /**
     * Handed to the full sync call in performFullSync so the parser can pass command batches to
     * the inherited handler while it reads; the callback's second argument is ignored.
     */
    public val xmlFullSyncParserProcessCommandsCallback: XmlFullSyncParser.ProcessCommandsCallback =
        XmlFullSyncParser.ProcessCommandsCallback { commands, _ ->
            // Process each batch of commands as the parser hands it over.
            processCommandsFromXmlFullSyncParserProcessCommandsCallback(commands)
        }

    // A new, empty set on each access.
    internal val newSet: Set<String>
        get() = HashSet()

    /**
     * IOException and XmlPullParserException from the full sync call are not caught here and reach
     * the caller of sync.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    override fun performFullSync() {
        log.d(LOG_TAG, "performFullSync for repository: %s", repository.name)
        val pkRepoId =
            syncRepositoryWriter.updateRepoName(database, repository.name)
        // When updateRepoName returns -1, nothing else in the full sync runs, so no version,
        // attributes or commands are written for that repository.
        if (-1L != pkRepoId) {

            syncRepositoryWriter.incrementInserts()

            // The returned tag becomes the repository version registered below; the returned
            // commands are applied only at the end of this block.
            val (commands, repositoryETag) = dvFullSyncCall.getFullSyncCommandsAndRepositoryVersion(
                xmlFullSyncParserProcessCommandsCallback
            )
            // A missing tag is stored as an empty string, so repository.eTag and the version
            // registered next always hold a non-null value.
            repository.eTag = repositoryETag ?: ""

            syncRepositoryWriter.registerRepositoryVersion(
                database,
                pkRepoId,
                true,
                false,
                repository.eTag,
                null,
            )
            syncRepositoryWriter.updateRepoClientAttributes(database, pkRepoId, repository.attributes)

            // After parse completes we still must process the commands.
            commands?.let {
                syncRepositoryWriter.processCommands(database, it, repository.name)
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun sync(localRepository: LocalRepository?) {
        // A changes sync is tried only when a local copy with a version exists; otherwise
        // short-circuiting skips performChangesSync. For example, a null localRepository or one
        // with a null version goes straight to a full sync, and a changes sync that returns false
        // also falls back to one.
        if (localRepository?.version == null || !performChangesSync(localRepository)) {
            localRepository?.let {
                // An existing local copy is deleted before the full sync; when localRepository is
                // null there is nothing to delete, so only the full sync runs.
                syncRepositoryWriter.deleteLocalRepository(database, localRepository)
            }
            performFullSync()
        }
    }

    public companion object {
        /**
         * Tag for the debug log written at the start of performFullSync.
         */
        private val LOG_TAG = "LegacyClientSyncService"
    }

}
