/*
 * Tracks uploads whose server-side file creation finishes as an asynchronous job, and keeps each
 * one in a pending queue until it is confirmed or reported as failed. addJob stores the item with
 * its repository and job id in waitingItems and registers as a client-sync observer. When a sync
 * completes, checkStatus launches a coroutine that first matches queued checksums against synced
 * folder items if the sync had changes, then polls the job-status endpoint with growing delays.
 * Items leave the queue on success, on a sync match, or through notifyToUploadFileAgain, which
 * counts a retry in errorRetry and reports the failure to the observer store. The mutex guards
 * insertion, removal and snapshots of waitingItems, and after each pass the manager registers
 * again while items remain.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObserving
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobDataModel
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

/**
 * Singleton scope makes every injection point share one queue and one retry table.
 */
@Singleton
class JobManager @Inject constructor(
    private val log: Log,
    private val dvtConfigurable: DvtConfigurable,
    private val dvApiProvider: Provider<DvApi>,
    private val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    contextPool: CoroutineContextProvider,
    private val fileCreateOperationProvider: Provider<FileCreateOperation>,
    @param:Named("upload-observer-store")
    private val folderItemTransferObserverStoreProvider: Provider<FolderItemTransferObserverStore>,
    private val uploadManagerFactory: UploadManagerFactory,
) : ClientSyncObserving, CoroutineScope {
    /**
     * Every coroutine launched by this scope, including each checkStatus pass, runs on the
     * provider's io context.
     */
    override val coroutineContext: CoroutineContext = contextPool.io

    /**
     * Resolved from the named provider on first access; failed jobs are reported through it.
     */
    internal val folderItemTransferObserverStore: FolderItemTransferObserverStore by lazy {
        folderItemTransferObserverStoreProvider.get()
    }

    /**
     * Created once on first use; it serves both for registering this observer and for querying
     * synced folder items.
     */
    private val clientSyncManager: ClientSyncManager by lazy {
        clientSyncManagerFactory.create()
    }

    /**
     * Obtained lazily; its response-code handling decides whether getJob returns a model, and it
     * also takes the 413 and folder-full follow-ups.
     */
    internal val fileCreateOperation by lazy {
        fileCreateOperationProvider.get()
    }

    /**
     * Serialises writes and snapshots of waitingItems, so loops iterate a copy while addJob or
     * removals change the original.
     */
    private val mutex = Mutex()

    /**
     * Value is ((repository name, repository type), job id), read as data.first.first,
     * data.first.second and data.second; insertion order is kept, and adding the same FolderItem
     * again replaces its entry.
     */
    internal val waitingItems =
        LinkedHashMap<FolderItem, Pair<Pair<String, String?>, String>>()

    /**
     * Failed-check count per folderItem.identifier, read as 0 when absent; raised by
     * notifyToUploadFileAgain, cleared on success or "err_clear_progress_db", and passed to
     * getJob.
     */
    internal val errorRetry =
        HashMap<Any, Int>()

    /**
     * Only used to report the end of a pass; the safe cast skips any implementation other than
     * UploadManagerImpl.
     */
    private val uploadManager by lazy {
        uploadManagerFactory.get()
    }

    /**
     * Nothing is polled here; checking starts only when a client sync completes after
     * registration.
     */
    suspend fun addJob(
        folderItem: FolderItem,
        repositoryName: String,
        repositoryType: String?,
        jobId: String,
    ) {
        log.d(
            LOG_TAG,
            "addJob, folderItem = ${folderItem.identifier}/${folderItem.checksum}," +
                " repositoryName = $repositoryName, repositoryType = $repositoryType, jobId = $jobId",
        )
        addWaitingItems(
            folderItem,
            Pair(
                Pair(repositoryName, repositoryType),
                jobId,
            ),
        )
        // Registering after the item is stored lets a sync that completes at once already see it.
        register()
    }

    /**
     * Build job status request with desired URL path
     */
    private fun buildJobStatusUrlRequest(
        userId: String,
        repo: String,
        baseUrl: String,
    ) = StringBuilder().apply {
        // baseUrl is appended unchanged, so it must end with a slash: base ".../", user "u1", repo
        // "r" gives ".../user/u1/repository/r/file/background/status".
        append(baseUrl)
        append("user/")
        append(userId)
        append("/repository/")
        append(repo)
        append("/file/background/status")
    }.toString()

    /**
     * Asynchrone job status request
     * :param jobId String
     * :param repoName String
     * :return: JobDataModel?
     * :throws: DvtException
     */
    @Throws(DvtException::class)
    fun getJob(
        jobId: String,
        repoName: String,
        repoType: String?,
        retryCount: Int,
    ): JobDataModel? {
        // Any failure of the call itself becomes a DvtException with code "err_io", which
        // checkJobStatus treats as skipping this item.
        val response = try {
            dvApiProvider.get()
                .asyncUploadStatus(
                    buildJobStatusUrlRequest(dvtConfigurable.userUid, repoName, dvtConfigurable.baseUrl),
                    remoteFileRequestBuilder.buildHeadersForJobCall(true),
                    jobId,
                ).execute()
        } catch (e: Exception) {
            log.w(LOG_TAG, "getJob", e)
            throw DvtException("err_io", e.message)
        }

        // A null response is turned into "err_io" as well, so the code below can rely on having
        // one.
        response ?: throw DvtException("err_io", "no data")

        log.d(LOG_TAG, "getJob,responseCode = ${response.code()}")
        // A 503 is mapped to "err_conn", which makes checkJobStatus end its whole pass rather than
        // skip one item.
        if (ServiceUnavailable.is503(response.code())) {
            throw DvtException("err_conn", "server unavailable")
        }
        // When the operation reports the code as handled (true), null is returned and
        // checkJobStatus sends the item back for upload; when false, a missing body or job model
        // is an "err_io".
        if (!fileCreateOperation.handleUploadServerResponseCode(
                repoName,
                repoType,
                response.code(),
                response.errorBody(),
                retryCount,
            )
        ) {
            return response.body()?.jobDataModel ?: throw DvtException("err_io", "no data")
        } else {
            return null
        }
    }

    /**
     * Remove file item from queue
     */
    internal suspend fun removeWaitingItems() {
        // Number of matchers in the current batch, reset after each flush.
        var count = 0
        val predicateMap = HashMap<String, ArrayList<Matcher>>()
        val waitingFolderItem = HashMap<String, HashMap<String, FolderItem>>()
        val foundItems = ArrayList<FolderItem>()
        // Iterates a snapshot so removals made during the queries cannot disturb the loop.
        waitingItemToMutableMap().entries.forEach { mutableEntry ->
            val folderItem = mutableEntry.key
            val data = mutableEntry.value
            log.d(LOG_TAG, "checkStatus, repository = ${data.first.first}, folderItem = ${folderItem.name}")
            // Items without a checksum cannot be matched here and stay queued for polling.
            if (folderItem.checksum != null) {
                log.d(LOG_TAG, "checkStatus, checksum = ${folderItem.checksum}")
                count += 1

                // Each item adds a matcher "checksum equals X and repository equals R";
                // executeQuery ORs the matchers of one repository into a single query.
                predicateMap.getOrPut(data.first.first) { ArrayList() }.add(
                    StringMatcher().compoundAnd(
                        listOf(
                            StringMatcher(
                                Field.CHECKSUM,
                                folderItem.checksum!!,
                                StringComparator.EQUALS,
                            ),
                            StringMatcher(
                                Field.REPOSITORY,
                                data.first.first,
                                StringComparator.EQUALS,
                            ),
                        ),
                    ),
                )
                // Indexed by repository and then checksum so a synced item maps back to the queued
                // FolderItem; two queued items with one checksum in one repository keep only the
                // later one.
                waitingFolderItem.getOrPut(data.first.first) { HashMap() }[folderItem.checksum!!] =
                    folderItem

                // execute query when the max sql depth is reached and continue
                if (count > MAX_SQL_DEPTH) {
                    log.d(LOG_TAG, "checkStatus, sql depth reached, we do the query and continue after")
                    executeQuery(predicateMap, waitingFolderItem, foundItems)
                    predicateMap.clear()
                    waitingFolderItem.clear()
                    count = 0
                }
            }
        }
        // Matches from the flushed batches are collected and removed here, after the iteration has
        // finished.
        foundItems.forEach { folderItem ->
            removeWaitingItem(folderItem)
        }
        // The last partial batch is queried without foundItems, so its matches are removed
        // directly inside executeQuery.
        if (predicateMap.isNotEmpty()) {
            executeQuery(predicateMap, waitingFolderItem)
        }
    }

    /**
     * Check the status of the asychrone upload job
     */
    internal suspend fun checkJobStatus() {
        log.d(LOG_TAG, "checkJobStatus, retry count max = ${dvtConfigurable.timeOutRetry}")

        for (entry in waitingItemToMutableMap().entries) {
            val folderItem = entry.key
            val data = entry.value
            // Keyed by identifier, the same key notifyToUploadFileAgain increments.
            val retryCount = errorRetry[folderItem.identifier] ?: 0

            log.d(
                LOG_TAG,
                "checkJobStatus, retry count = $retryCount for folderItem id = ${folderItem.identifier}",
            )
            try {
                val jobModel = getJob(data.second, data.first.first, data.first.second, retryCount)
                val status = jobModel?.status?.value

                // Null covers both a response the operation handled (getJob returned null) and a
                // model without a status; either way the item is sent back for upload.
                if (status.isNullOrEmpty()) {
                    log.d(LOG_TAG, "checkJobStatus, no status")
                    notifyToUploadFileAgain(folderItem)
                    continue
                }
                log.d(LOG_TAG, "checkJobStatus, status = $status")

                // Any other status leaves the item queued with its retry count unchanged, to be
                // checked on the next poll.
                when {
                    status == JOB_STATUS_SUCCESS -> {
                        log.d(
                            LOG_TAG,
                            "checkJobStatus, found item = $folderItem, we remove it from the queue",
                        )
                        removeWaitingItem(folderItem)
                        errorRetry.remove(folderItem.identifier)
                    }

                    status == JOB_STATUS_CANCEL -> {
                        notifyToUploadFileAgain(folderItem)
                    }

                    status == JOB_STATUS_ERROR -> {
                        notifyToUploadFileAgain(folderItem)

                        // The job's error code goes to the operation after the item has been
                        // reported as failed.
                        fileCreateOperation.handle413(jobModel?.error?.code)
                    }
                }
            } catch (exp: DvtException) {
                log.e(LOG_TAG, "checkJobStatus", exp)
                // Apart from "err_clear_progress_db", every code leaves the item in the queue for
                // a later pass.
                when (exp.code) {
                    "err_conn" -> {
                        log.d(LOG_TAG, "checkJobStatus, connection error")
                        // Leaves the for loop, so the remaining items are not checked in this
                        // pass; pollJobStatus may still run another after its delay.
                        break
                    }
                    "err_clear_progress_db" -> {
                        log.d(LOG_TAG, "checkJobStatus, clear queue")
                        removeWaitingItem(folderItem)
                        errorRetry.remove(folderItem.identifier)
                    }
                    "err_folder_full" -> {
                        log.d(LOG_TAG, "checkJobStatus, folder full")
                        // Only the upload folder index moves on; the item stays queued.
                        fileCreateOperation.incrementUploadFolderIndex()
                    }
                    "err_user_quota_exceeded" -> {
                        log.d(LOG_TAG, "checkJobStatus, over quota")
                    }
                    else -> {
                        log.d(LOG_TAG, "checkJobStatus, error, skip the item")
                    }
                }
            }
        }
    }

    /**
     * Check the status of the job by polling
     */
    internal suspend fun pollJobStatus() {
        // Pass counter; the loop always runs at least one pass and ends when the queue is empty or
        // maxFileCreateJobPollCount passes are done, e.g. a maximum of 3 gives passes 0, 1 and 2.
        var i = 0
        do {
            /*
             * This will start with no delay and increase by the configured
             * base backoff with each iteration, up to the configured maximum.
             */
            if (i > 0) {
                // With base 1000 and maximum 5000 the waits before passes 1, 2, 3, 4, 5, 6 are
                // 1000, 2000, 3000, 4000, 5000, 5000 ms.
                val backoff =
                    min(
                        dvtConfigurable.jobPollBaseBackOff.toLong() * i,
                        dvtConfigurable.jobPollMaximumBackOff.toLong(),
                    )

                log.d(LOG_TAG, "pollJobStatus, waiting for $backoff")
                delay(backoff)
            }
            checkJobStatus()
            i += 1
        } while (
            (
                waitingItems.isNotEmpty() &&
                    (i < dvtConfigurable.maxFileCreateJobPollCount)
            )
        )
    }

    /**
     * Counts a retry, drops the item from the queue and reports the transfer as failed with
     * "err_async_attach"; the item is not queued again here.
     */
    internal suspend fun notifyToUploadFileAgain(folderItem: FolderItem) {
        log.d(LOG_TAG, "notifyToUploadFileAgain, folderItem = ${folderItem.identifier}")
        errorRetry[folderItem.identifier] = (errorRetry[folderItem.identifier] ?: 0) + 1
        removeWaitingItem(folderItem)
        folderItemTransferObserverStore.notifyTransferFailed(
            folderItem,
            DvtException("err_async_attach"),
        )
    }
    /**
     * checkStatus starts no pass while this is true; syncCompleted logs it.
     */
    internal var processing: Boolean = false

    private fun checkStatus(withChanges: Boolean) {
        if (!processing) {
            processing = true
            launch(coroutineContext) {
                // Only logged; polling runs whether or not items are queued.
                val hasChanges = waitingItems.isNotEmpty()
                log.d(LOG_TAG, "checkStatus($withChanges), hasPendingJob = $hasChanges")
                if (withChanges) {
                    // Checksum matching runs only when the sync reported changes, polling runs in
                    // both cases.
                    removeWaitingItems()
                }
                // Call the job to poll your service for status on the remote upload
                pollJobStatus()
                // Keeps the observer registered while items remain, so the next completed sync
                // starts another pass.
                registerForRepoSyncIfNecessary()
                (uploadManager as? UploadManagerImpl)?.onJobManagerRefreshed(waitingItems.isNotEmpty())
            }
            processing = false
        }
    }

    /**
     * Under the lock, a second add for the same FolderItem overwrites its repository and job id.
     */
    private suspend fun addWaitingItems(folderItem: FolderItem, pair: Pair<Pair<String, String?>, String>) {
        mutex.withLock {
            waitingItems[folderItem] = pair
        }
    }

    /**
     * For each repository, queries synced folder items matching any of its matchers and maps found
     * checksums back to queued items, collecting them in foundItems or removing them at once when
     * foundItems is null. A failed query is logged and the other repositories are still queried.
     */
    internal suspend fun executeQuery(
        predicateMap: Map<String, ArrayList<Matcher>>,
        waitingFolderItem: Map<String, HashMap<String, FolderItem>>,
        foundItems: ArrayList<FolderItem>? = null,
    ) {
        predicateMap.entries.forEach { mutableEntry ->
            val repositoryIdentifier = mutableEntry.key
            val predicateList = mutableEntry.value
            try {
                clientSyncManager.folderItems(
                    setOf(116L),
                    Limit.NO_LIMIT,
                    emptySet(),
                    StringMatcher().compoundOr(predicateList),
                ).forEach { folderItem ->
                    val checksum = folderItem.checksum
                    if (checksum != null) {
                        log.d(LOG_TAG, "executeQuery, found checksum = $checksum")
                        waitingFolderItem[repositoryIdentifier]?.get(checksum)?.let { item ->
                            log.d(LOG_TAG, "executeQuery, found item = $item, we remove it from the queue")
                            // When foundItems is non-null, add returns a Boolean, so the elvis
                            // branch and the immediate removal never run.
                            foundItems?.add(item) ?: removeWaitingItem(item)
                        }
                    }
                }
            } catch (exp: Exception) {
                log.e(LOG_TAG, "executeQuery", exp)
            }
        }
    }

    /**
     * True while any job is queued, including items waiting for their next poll.
     */
    fun hasPendingJobs(): Boolean = waitingItems.isNotEmpty()

    private fun register() {
        log.d(LOG_TAG, "register")
        clientSyncManager.register(this, true)
    }

    private fun registerForRepoSyncIfNecessary() {
        if (waitingItems.isNotEmpty()) {
            register()
        }
    }

    /**
     * The copy is taken under the lock; callers can iterate and remove from waitingItems without
     * touching it.
     */
    private suspend fun waitingItemToMutableMap(): MutableMap<FolderItem, Pair<Pair<String, String?>, String>> {
        mutex.withLock {
            return waitingItems.toMutableMap()
        }
    }

    internal suspend fun removeWaitingItem(folderItem: FolderItem) {
        mutex.withLock {
            waitingItems.remove(folderItem)
        }
    }

    override fun syncStarted(clientSyncManager: ClientSyncManager) {
        log.d(LOG_TAG, "syncStarted")
    }

    /**
     * Each completed sync is the trigger for a pass; withChanges decides whether checksum matching
     * runs first.
     */
    override fun syncCompleted(clientSyncManager: ClientSyncManager, withChanges: Boolean) {
        log.d(LOG_TAG, "syncCompleted($withChanges), processing = $processing")
        checkStatus(withChanges)
    }

    /**
     * Per-repository completions are only logged; processing waits for the full sync.
     */
    override fun repositorySyncCompleted(repository: String, clientSyncManager: ClientSyncManager, withChanges: Boolean) {
        log.d(LOG_TAG, "repositorySyncCompleted($repository $withChanges)")
    }

    /**
     * A failed sync starts no pass, but registering again keeps the manager listening while jobs
     * remain.
     */
    override fun syncFailed(clientSyncManager: ClientSyncManager, errors: List<Exception>) {
        log.d(LOG_TAG, "syncFailed")
        registerForRepoSyncIfNecessary()
    }

    companion object {
        internal val LOG_TAG = "JobManager"
        const val JOB_STATUS_CANCEL = "cancel"
        const val JOB_STATUS_SUCCESS = "success"
        const val JOB_STATUS_ERROR = "error"
        /**
         * Matchers per batch, beyond which removeWaitingItems runs the query and starts a new
         * batch.
         */
        const val MAX_SQL_DEPTH = 800
    }
}
