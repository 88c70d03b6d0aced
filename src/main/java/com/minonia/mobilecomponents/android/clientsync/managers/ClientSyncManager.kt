/*
 * Builds database queries over the vault cache's file table and relays sync progress to registered
 * observers. Each query method ANDs a type filter with the caller's matcher into a FetchRequest.
 * Depending on the method, the result is a count, an eager list, or a source object that runs the
 * request later. Sync callbacks arrive from SyncAdapterHelper once this manager has been
 * registered with it, and are forwarded to every observer in a shared list. A separate path checks
 * for the remote secure repository through DvService and creates it if it is missing, using
 * headers built from the current configuration.
 */
package com.minonia.mobilecomponents.android.clientsync.managers

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriter
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.common.GroupedFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.constants.SyncClientHeaders
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.features.storage.Storage
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter
import com.minonia.mobilecomponents.android.clientsync.interfaces.Storing
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemRequest
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSourceFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncPaginatedFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObserving
import com.minonia.mobilecomponents.android.clientsync.observables.NodeIdMigrationObservable
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.FetchRequest
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.PaginatedFolderItemSource
import com.minonia.mobilecomponents.android.dvapi.apis.DvService
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mockable.android.content.IntentFilterFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The two assisted parameters are supplied per instance, and everything else is injected;
 * repository and requestSyncType are used only when startSync hands them to the sync adapter.
 * Implementing SyncObservable is what lets SyncAdapterHelper call syncStarted, syncCompleted,
 * syncFailed and the migration hooks below.
 */
class ClientSyncManager @AssistedInject constructor(
    @Assisted private val repository: String? = "",
    @Assisted private val requestSyncType: RequestSyncType = RequestSyncType.NORMAL,
    private val contextPool: CoroutineContextProvider,
    private val clientSyncVaultCache: ClientSyncVaultCache,
    private val deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask,
    private val syncAdapterService: StartSyncAdapter,
    private val syncAdapterHelper: SyncAdapterHelper,
    private val intentFilterFactory: IntentFilterFactory,
    private var repositoryWriterFactory: RepositoryWriter.Factory,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    internal val log: Log,
    private val clientSyncGroupedFolderItemSourceFactory: ClientSyncGroupedFolderItemSourceFactory,
    private val dvService: DvService,
) : SyncAdapterHelper.SyncObservable {

    /**
     * Passed to every startSync call; syncCompleted fills it from the callback only while it is
     * still null, so that method never replaces a value already held.
     */
    var requestId: String? = null
    /**
     * Observers that receive forwarded sync events; register keeps it free of duplicates by
     * equality, and nothing in this class removes entries.
     */
    private val clientSyncObservables: MutableList<ClientSyncObserving> = mutableListOf()

    /**
     * Created on first access and then reused, so every caller shares one Storage bound to the
     * same cache and coroutine contexts.
     */
    val storage: Storing by lazy {
        Storage(clientSyncVaultCache, contextPool)
    }

    /**
     * Each read asks the cache again; the value is not kept on this object.
     */
    @Deprecated("Will be removed")
    val privateRepository: Repository?
        get() = clientSyncVaultCache.getPrivateRepository()

    val secureRepository: Repository?
        get() = clientSyncVaultCache.getSecureRepository()

    @JvmOverloads
    fun count(types: Set<Long>, matcher: Matcher = Matcher.NONE): Int {
        val stringMatcher = StringMatcher()
        val fetchRequest = FetchRequest(
            "file",
            false,
            listOf("COUNT(*)"),
            stringMatcher.compoundAnd(
                listOf(
                    stringMatcher.forTypes(types),
                    matcher,
                ),
            ),
        )
        return clientSyncVaultCache.getCount(fetchRequest)
    }

    @JvmOverloads
    fun folderItems(
        types: Set<Long>,
        count: Limit = Limit.NO_LIMIT,
        sorters: Set<Sorter> = emptySet(),
        matcher: Matcher = Matcher.NONE,
    ): List<FolderItem> {
        val stringMatcher = StringMatcher()
        // Same filter as count but with the full file projection, sorting and a row limit; the
        // null slot sits between sorters and the limit.
        val fetchRequest = FetchRequest(
            "file",
            false,
            ClientSyncVaultCache.FILE_PROJECTION,
            stringMatcher.compoundAnd(
                listOf(
                    stringMatcher.forTypes(types),
                    matcher,
                ),
            ),
            sorters,
            null,
            count,
        )
        // Runs the query immediately and returns the materialised list, unlike results, which
        // defers the query to a source.
        return clientSyncVaultCache.getFolderItems(fetchRequest)
    }

    @JvmOverloads
    fun groupedResults(
        types: Set<Long>,
        group: String,
        sorters: Set<Sorter> = emptySet(),
        matcher: Matcher = Matcher.NONE,
    ): GroupedFolderItemSource {
        val stringMatcher = StringMatcher()
        // Only items whose group column is set are included
        val groupedMatcher = stringMatcher.compoundAnd(
            listOf(
                stringMatcher.forTypes(types),
                matcher,
                StringMatcher.isNull(Field(group)).inverted(),
            ),
        )
        // The same Field(group) is both required non-null in the matcher and handed to the
        // factory, so each returned row has a value for the column it is grouped by.
        return clientSyncGroupedFolderItemSourceFactory.create(
            Field(group),
            types,
            groupedMatcher,
            sorters,
        )
    }

    @JvmOverloads
    fun listRepositories(excludeProtected: Boolean = false): Repositories? {
        return clientSyncVaultCache.getListRepositories(excludeProtected)
    }

    /**
     * Adds the observer without hooking this manager into SyncAdapterHelper, so it hears sync
     * events only after startSync or a register(…, true) call has done that registration.
     */
    fun register(clientSyncObserver: ClientSyncObserving) {
        register(clientSyncObserver, false)
    }

    fun register(clientSyncObserver: ClientSyncObserving, allEvents: Boolean) {
        if (allEvents) {
            // With allEvents, this manager registers with the helper before the observer is added;
            // this happens on every such call, whether or not the observer is already listed.
            syncAdapterHelper.register(this)
        }

        // The lock is the list itself, so concurrent registrations cannot both pass the contains
        // check and add the same observer twice.
        synchronized(clientSyncObservables) {
            log.d(LOG_TAG, "register $this")
            val containsClientSyncObserver = clientSyncObservables.contains(clientSyncObserver)
            log.d(
                LOG_TAG,
                "register $this: containsClientSyncObserver=$containsClientSyncObserver",
            )
            if (!containsClientSyncObserver) {
                log.d(LOG_TAG, "registering $this: $clientSyncObserver")
                clientSyncObservables.add(clientSyncObserver)
            }
        }
    }

    @JvmOverloads
    fun results(
        types: Set<Long>,
        sorters: Set<Sorter> = emptySet(),
        matcher: Matcher = Matcher.NONE,
        limit: Limit = Limit.NO_LIMIT,
    ): FolderItemSource {
        val stringMatcher = StringMatcher()
        val fetchRequest = FetchRequest(
            "file",
            false,
            ClientSyncVaultCache.FILE_PROJECTION,
            stringMatcher.compoundAnd(
                listOf(
                    stringMatcher.forTypes(types),
                    matcher,
                ),
            ),
            sorters,
            null,
            limit,
        )
        // The returned source holds the cache and request and runs the query itself; building it
        // costs no database access here.
        return ClientSyncFolderItemSource(
            request = ClientSyncFolderItemRequest(clientSyncVaultCache, fetchRequest),
        )
    }

    @Deprecated("Will be removed use results(@DataClassType types: Set<Long>, sorters: Set<Sorter> = emptySet(), matcher: Matcher = Matcher.NONE) ")
    @JvmOverloads
    fun resultsDeprecated(
        types: Set<Long>,
        sorters: Set<Sorter> = emptySet(),
        matcher: Matcher = Matcher.NONE,
        extra: Matcher = Matcher.NONE,
        count: Limit = Limit.NO_LIMIT,
    ): FolderItemSource {
        val stringMatcher = StringMatcher()
        // Differs from results by passing the extra matcher as a separate trailing argument rather
        // than ANDing it in, and by letting the cache build the source.
        val fetchRequest = FetchRequest(
            "file",
            false,
            ClientSyncVaultCache.FILE_PROJECTION,
            stringMatcher.compoundAnd(
                listOf(
                    stringMatcher.forTypes(types),
                    matcher,
                ),
            ),
            sorters,
            null,
            count,
            extra,
        )
        return clientSyncVaultCache.getFolderItemSource(fetchRequest)
    }

    @JvmOverloads
    fun resultsPaginated(
        types: Set<Long>,
        sorters: Set<Sorter> = emptySet(),
        matcher: Matcher = Matcher.NONE,
    ): PaginatedFolderItemSource {
        val stringMatcher = StringMatcher()
        // One combined matcher feeds both requests, so the total that the count request reports
        // covers exactly the rows the fetch request pages through.
        val combinedMatcher = stringMatcher.compoundAnd(
            listOf(
                stringMatcher.forTypes(types),
                matcher,
            ),
        )
        val countRequest = FetchRequest(
            "file",
            false,
            listOf("COUNT(*)"),
            combinedMatcher,
        )
        // No limit is set here; the paginated source receives the unlimited query together with
        // the count.
        val fetchRequest = FetchRequest(
            "file",
            false,
            ClientSyncVaultCache.FILE_PROJECTION,
            combinedMatcher,
            sorters,
        )
        return ClientSyncPaginatedFolderItemSource(
            ClientSyncFolderItemRequest(clientSyncVaultCache, countRequest),
            ClientSyncFolderItemRequest(clientSyncVaultCache, fetchRequest),
        )
    }

    internal fun buildRequest(): Pair<String, Map<String, String>> {
        // The path segment matches the name that createSecureRepo gives the repository, so lookup
        // and creation address the same repository.
        val url = SyncClientHeaders.getBaseUrlInString(clientSyncConfigurable) + "/SECURE_REPO"
        val headers = SyncClientHeaders.getHeaderMapForSync(clientSyncConfigurable)
        // Read from the configuration on every call, so each remote request carries whatever
        // short-lived token is current at that moment, overriding any Authorization entry from the
        // header map.
        headers["Authorization"] =
            SyncClientHeaders.tokenFormatter(clientSyncConfigurable.shortLivedToken)
        return Pair(url, headers)
    }

    fun checkAndCreateSecureRepo(finish: () -> Unit) {
        // The remote lookup happens only when the cache holds no secure repository.
        if (secureRepository == null) {
            val pair = buildRequest()
            dvService.getRepository(pair.first, pair.second) { isFound ->
                if (!isFound) {
                    log.e(LOG_TAG, "repo not available, creating it")
                    createSecureRepo {
                        finish.invoke()
                    }
                } else {
                    finish.invoke()
                    log.e(LOG_TAG, "repo  available")
                }
            }
        }
    }

    internal fun createSecureRepo(repoCreated: () -> Unit) {
        // The name and type set here are what the service creates; the name must stay equal to the
        // path segment in buildRequest.
        val repository = Repository()
        repository.name = "SECURE_REPO"
        repository.type = "HID"
        val pair = buildRequest()
        dvService.createRepository(pair.first, pair.second, repository) { isCreated ->
            if (isCreated) {
                repoCreated.invoke()
                log.e(LOG_TAG, "repo created successfully")
            }
        }
    }

    internal fun getClientSyncObservables(): List<ClientSyncObserving> {
        // Returns the same mutable list instance rather than a copy, so callers see later
        // registrations.
        return this.clientSyncObservables
    }

    /**
     * This indicates that the node_id migration has completed.
     */
    override fun nodeIdMigrationCompleted() {
        log.d(LOG_TAG, "nodeIdMigrationCompleted $this")
        for (observer in this.clientSyncObservables) {
            log.d(LOG_TAG, "nodeIdMigrationCompleted $this: $observer")
            // Counts are zero because migration carries no sync totals; notifySyncOperation
            // delivers this only to observers that implement NodeIdMigrationObservable.
            notifySyncOperation(observer, SyncOperationType.NODE_ID_MIGRATION_COMPLETED, 0, 0, false, null)
        }
    }

    /**
     * This indicates that the node_id migration has started.
     */
    override fun nodeIdMigrationStarted() {
        log.d(LOG_TAG, "nodeIdMigrationStarted $this")
        for (observer in this.clientSyncObservables) {
            log.d(LOG_TAG, "nodeIdMigrationStarted $this: $observer")
            notifySyncOperation(observer, SyncOperationType.NODE_ID_MIGRATION_STARTED, 0, 0, false, null)
        }
    }

    /**
     * Each call goes to the factory with the name given here, not the repository this manager was
     * created with; the instance lock serialises concurrent calls.
     */
    @Synchronized
    fun repositoryWriter(repository: String): RepositoryWriter {
        return repositoryWriterFactory.create(repository)
    }

    fun startSync() {
        // Registering before starting ensures that callbacks triggered by this sync reach this
        // manager and its observers; on a first run requestId may still be null.
        syncAdapterHelper.register(this)
        syncAdapterService.sync(requestId, requestSyncType, clientSyncConfigurable, repository)
    }

    override fun syncCompleted(deletedCount: Long, syncedCount: Long, withChanges: Boolean, requestId: String?) {
        log.d(
            LOG_TAG,
            "syncCompleted $this: deletedCount=$deletedCount, syncedCount=$syncedCount, withChanges=$withChanges, requestId=$requestId",
        )
        // Adopts the first id reported back, so later startSync calls send it; a null id from the
        // callback leaves the field null.
        if (this.requestId == null) {
            this.requestId = requestId
        }

        for (observer in this.clientSyncObservables) {
            log.d(LOG_TAG, "syncCompleted $this: $observer")
            notifySyncOperation(
                observer,
                SyncOperationType.COMPLETE,
                deletedCount,
                syncedCount,
                withChanges,
                requestId,
            )
        }
    }

    override fun syncFailed() {
        log.d(LOG_TAG, "syncFailed $this")
        for (observer in this.clientSyncObservables) {
            log.d(LOG_TAG, "syncFailed $observer")
            // Failure carries no counts or id, and observers receive an empty list as the failure
            // detail.
            notifySyncOperation(observer, SyncOperationType.FAIL, 0, 0, false, null)
        }
    }

    override fun syncStarted() {
        log.d(LOG_TAG, "syncStarted $this")
        for (observer in this.clientSyncObservables) {
            log.d(LOG_TAG, "syncStarted $this: $observer")
            notifySyncOperation(observer, SyncOperationType.START, 0, 0, false, null)
        }
    }

    /**
     * Internal tags that let every helper callback share one dispatch routine,
     * notifySyncOperation.
     */
    enum class SyncOperationType {
        START,
        COMPLETE,
        FAIL,
        NODE_ID_MIGRATION_STARTED,
        NODE_ID_MIGRATION_COMPLETED
    }

    private fun notifySyncOperation(
        clientSyncObserving: ClientSyncObserving?,
        type: SyncOperationType,
        deletedCount: Long,
        syncedCount: Long,
        withChanges: Boolean,
        requestId: String?,
    ) {
        // Null observers are skipped silently.
        if (clientSyncObserving != null) {
            when (type) {
                SyncOperationType.START -> clientSyncObserving.syncStarted(this)
                SyncOperationType.COMPLETE ->
                    if (deletedCount <= 0L && syncedCount <= 0L) {
                        clientSyncObserving.syncCompleted(this, withChanges)
                    } else {
                        clientSyncObserving.syncCompleted(this, true)
                    }
                SyncOperationType.FAIL -> clientSyncObserving.syncFailed(this, emptyList())

                SyncOperationType.NODE_ID_MIGRATION_STARTED ->
                    if (clientSyncObserving is NodeIdMigrationObservable) {
                        clientSyncObserving.nodeIdMigrationStarted(this)
                    }

                SyncOperationType.NODE_ID_MIGRATION_COMPLETED ->
                    if (clientSyncObserving is NodeIdMigrationObservable) {
                        clientSyncObserving.nodeIdMigrationCompleted(this)
                    }
            }
        }
    }

    companion object {
        /**
         * Nullable because simpleName is nullable for Kotlin class references; it is used as the
         * tag for every log call in this class.
         */
        val LOG_TAG: String? = ClientSyncManager::class.simpleName
    }
}
