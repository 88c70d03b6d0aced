/*
 * Runs a paged full sync of one repository that can continue where an interrupted run stopped,
 * then runs a changes sync when needed. sync chooses between resuming, a changes sync, or deleting
 * the local copy and starting over. The full sync asks for pages of resumableSyncCount items,
 * writes each page through the shared syncRepositoryWriter, and calls itself again while a page
 * comes back full. The first page's eTag is kept both in the database and on the LocalRepository
 * object: it marks a run in progress, and comparing it with the last page's eTag shows whether the
 * data changed while paging. IO and XML parse errors go to the retry handler, whose count is reset
 * by every parsed page.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.VaultSyncExtras
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager

import java.io.IOException
import java.util.HashMap

import javax.inject.Provider

import org.xmlpull.v1.XmlPullParserException

/**
 * Takes the arguments of AbstractClientSyncService plus a page size and a retry handler;
 * dvAddress, userUid and authorizationToken are also exposed as internal properties.
 */
class ResumableClientSyncService constructor(
    private val log: Log,
    private val database: SQLiteDatabase,
    intentFactory: IntentFactory,
    localBroadcastManager: LocalBroadcastManager,
    broadcastSyncAction: String?,
    dvApiProvider: Provider<DvApi>,
    repository: Repository,
    private val syncRepositoriesReader: SyncRepositoriesReader,
    syncResult: SyncResult,
    vaultSyncExtras: VaultSyncExtras?,
    internal val dvAddress: String,
    internal val userUid: String,
    internal val authorizationToken: Provider<String>,
    dvFullSyncCallBuilder: DvFullSyncCallBuilder,
    dvChangesCallBuilder: DvChangesCallBuilder,
    syncRepositoriesWriterBuilderProvider: Provider<SyncRepositoriesWriterBuilder>,
    private val resumableSyncCount: Int,
    private val syncRetryHandler: SyncRetryHandler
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
    syncRepositoriesWriterBuilderProvider
) {

  companion object {
    /**
     * simpleName can be null, so the tag is nullable.
     */
    val LOG_TAG = ResumableClientSyncService::class.simpleName

    /**
     * Query parameter keys for the full sync request: the page size, and the node id to continue
     * from when resuming.
     */
    const val FULL_SYNC_QUERY_COUNT = "count"
    const val FULL_SYNC_QUERY_RESUME_AT_NODE_ID = "resumeAtNodeId"
  }

  /**
   * Only takes effect while firstPageETag on the object is null, so the first page's eTag sticks
   * and later pages keep it. A null eTag leaves the database alone but still assigns null, so the
   * next page gets another try.
   */
  private fun checkAndStoreFirstPageETag(eTag: String?, localRepository: LocalRepository) {
    if (localRepository.firstPageETag == null) {
      if (eTag != null) {
        saveFirstPageETag(eTag, localRepository.id)
      }
      localRepository.firstPageETag = eTag
    }
  }

  /**
   * If the first and last page eTags differ, the data moved while paging, so a changes sync
   * catches up; otherwise the repository version is recorded with the last eTag.
   */
  private fun executeChangesSyncIfNeeded(localRepository: LocalRepository, eTag: String?) {
    val shouldExecuteChangesCall = shouldExecuteChangesCall(localRepository, eTag)

    log.d(LOG_TAG, "shouldExecuteChangesCall returned $shouldExecuteChangesCall")

    if (shouldExecuteChangesCall) {
      // Copy of the repository with its last constructor value set to null; the original object is
      // the one handed to the delete below.
      val localRepositoryUpdate = LocalRepository(
          localRepository.id,
          localRepository.name,
          localRepository.firstPageETag,
          localRepository.usage,
          localRepository.syncVersion,
          null
      )
      val isFullSyncNeeded = performChangesSync(localRepositoryUpdate)
      // As in sync, a false result from performChangesSync leads to deleting the local repository
      // and a new full sync.
      if (!isFullSyncNeeded) {
        log.d(LOG_TAG, "performChangesSync executed and returned isFullSyncNeeded as $isFullSyncNeeded")
        deleteLocalRepositoryAndMakeFullSync(localRepository)
      }
    } else {
      with(syncRepositoryWriter) {
        // A null eTag is stored as an empty string.
        repository.eTag = eTag ?: ""
        registerRepositoryVersion(database, localRepository.id, true, false, repository.eTag, null)
      }
    }
  }

  private fun fetchLastNodeId(localRepository: LocalRepository): String? {
    return syncRepositoriesReader.getLastNodeId(database, localRepository.name)
  }

  /**
   * Uses String?.equals, so two nulls count as equal and no changes call is made, while a null
   * first eTag with a non-null last eTag counts as a change.
   */
  private fun shouldExecuteChangesCall(localRepository: LocalRepository, lastPageETag: String?): Boolean {
    return !localRepository.firstPageETag.equals(lastPageETag)
  }

  /**
   * A full page means more may follow. Example with resumableSyncCount 50: 50 or 100 processed
   * items fetch again, while 37 or 0 end the run. With a resumableSyncCount of 0, the modulo
   * throws ArithmeticException as soon as any item was processed.
   */
  private fun shouldFetchNextPage(processedItems: Int): Boolean {
    return processedItems != 0 && (processedItems % resumableSyncCount == 0)
  }

  /**
   * If the handler refuses, the error is dropped after logging, and the sync ends without
   * rethrowing.
   */
  internal fun checkAndExecuteSyncRetry(localRepository: LocalRepository, error: Throwable) {
    if (syncRetryHandler.canRetry(error)) {
      log.d(LOG_TAG, "executeResumeEnableFullSync for " + localRepository.name)
      // Every parsed page sets the count back to 0, so it tracks failures since the last progress.
      syncRetryHandler.retryCount = syncRetryHandler.retryCount + 1
      // Once a first page eTag is stored, the repeated request continues from the last stored node
      // id instead of the first node.
      executeResumeEnableFullSync(localRepository)
    }
  }

  /**
   * Null skips the delete and goes straight to the full sync, which is how sync handles a missing
   * local copy.
   */
  fun deleteLocalRepositoryAndMakeFullSync(localRepository: LocalRepository?) {
    localRepository?.let {
      syncRepositoryWriter.deleteLocalRepository(database, it)
    }
    performFullSync()
  }

  /**
   * Fetches and stores one page, then recurses for the next. Each page therefore adds a stack
   * frame, until the last page, an error, or a restart through
   * deleteLocalRepositoryAndMakeFullSync.
   */
  internal fun executeResumeEnableFullSync(localRepository: LocalRepository) {
    // sync request processing
    val previousProcessedItemsCount = syncRepositoryWriter.processCommandListSize
    // The writer's list size grows across pages, so subtracting this snapshot later gives the
    // items of this request alone.
    log.i(LOG_TAG, "previousProcessedItemsCount = $previousProcessedItemsCount")

    val queryParamsMap = HashMap<String, Any>()
    queryParamsMap[FULL_SYNC_QUERY_COUNT] = resumableSyncCount
    // A resume point is requested only while a run is in progress, that is, while the first page
    // eTag is set.
    if (localRepository.firstPageETag != null) {
      fetchLastNodeId(localRepository)?.let { queryParamsMap[FULL_SYNC_QUERY_RESUME_AT_NODE_ID] = it }
    }

    // each parsed page stores the first eTag, resets the retry count and hands the commands on
    val processCommandsCallback = XmlFullSyncParser.ProcessCommandsCallback { commands: Commands, eTag: String? ->
      checkAndStoreFirstPageETag(eTag, localRepository)
      syncRetryHandler.retryCount = 0
      processCommandsFromXmlFullSyncParserProcessCommandsCallback(commands)
    }

    try {
      // The result is a triple of commands, the eTag and a restart flag; a null command list ends
      // this method without further action.
      val tuple = dvFullSyncCall.getFullSyncCommandsAndRepositoryVersion(
          processCommandsCallback,
          queryParamsMap,
          true
      )
      (tuple.first)?.let { commands ->
        if (tuple.third) {
          // drop the pending insert and start the full sync over
          syncRepositoryWriter.decrementInserts()
          // Mutually recursive with performFullSync, which increments inserts again and calls back
          // into this method.
          deleteLocalRepositoryAndMakeFullSync(localRepository)
        } else {
          val eTag = tuple.second
          syncRepositoryWriter.updateRepoClientAttributes(
              database,
              localRepository.id,
              repository.attributes
          )
          // save the commands into the DB
          syncRepositoryWriter.processCommands(database, commands, repository.name)

          // store first page eTag if not set
          checkAndStoreFirstPageETag(eTag, localRepository)

          // Example: a list size of 120 before and 170 after gives 50 items for this page.
          val currentProcessedItems = syncRepositoryWriter.processCommandListSize - previousProcessedItemsCount
          log.d(LOG_TAG, "Items processed in current sync request/page = $currentProcessedItems")

          if (shouldFetchNextPage(currentProcessedItems)) {
            executeResumeEnableFullSync(localRepository)
          } else {
            log.d(LOG_TAG, "Last page reached")
            // no more items to fetch, delete the eTag saved
            saveFirstPageETag(null, localRepository.id)
            // Uses the in-memory firstPageETag, which still holds the first page's value, although
            // the database copy was just cleared.
            executeChangesSyncIfNeeded(localRepository, eTag)
          }
        }
      }
    } catch (ioException: IOException) {
      // Exceptions other than these two are not caught here and leave the sync.
      log.e(LOG_TAG, "IOException, could be error condition while streaming, execute sync retry ", ioException)
      checkAndExecuteSyncRetry(localRepository, ioException)
    } catch (xmlPullParserException: XmlPullParserException) {
      log.e(LOG_TAG, "XmlPullParserException, could be error condition while parsing, execute sync retry ", xmlPullParserException)
      checkAndExecuteSyncRetry(localRepository, xmlPullParserException)
    }
  }

  /**
   * A result of -1L from updateRepoName skips the whole sync.
   */
  override fun performFullSync() {
    log.d(LOG_TAG, "performFullSync for repository: %s", repository.name)
    // check if "updateRepoName" failed
    if (-1L != syncRepositoryWriter.updateRepoName(database, repository.name)) {
      // Paired with decrementInserts when the server flag asks for a restart.
      syncRepositoryWriter.incrementInserts()
      // If no local record can be read back, the sync stops without any error.
      val localRepository = syncRepositoriesReader.getLocalRepository(database, repository.name)
      localRepository?.let {
        executeResumeEnableFullSync(localRepository)
      }
    }
  }

  fun saveFirstPageETag(firstPageETag: String?, localRepositoryId: Long) {
    syncRepositoryWriter.saveFirstPageETagForRepository(database, localRepositoryId, firstPageETag)
  }

  /**
   * A stored first page eTag means an earlier full sync stopped midway, so it is resumed.
   * Otherwise a repository with a version gets a changes sync. A missing repository, a missing
   * version, or a false result from performChangesSync lead to a delete and a full sync.
   */
  override fun sync(localRepository: LocalRepository?) {
    if (localRepository != null && localRepository.firstPageETag != null) {
      executeResumeEnableFullSync(localRepository)
    } else if (localRepository == null || localRepository.version == null || !performChangesSync(localRepository)) {
      deleteLocalRepositoryAndMakeFullSync(localRepository)
    }
  }

}
