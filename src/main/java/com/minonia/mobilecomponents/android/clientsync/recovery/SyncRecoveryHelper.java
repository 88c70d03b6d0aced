package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

/**
 * The type Sync recovery helper.
 */
public class SyncRecoveryHelper implements RecoveryCallback, RestoreFinalizeTask.FinalizeTaskCallback {
  /**
   * Queues repositories and recovers them one at a time. Each repository is recovered, then
   * finalized, then removed from the queue, and after that the next one starts.
   */
  public static final String RECOVERY_TAG = "RecoverySyncRecoveryHelper";
  /**
   * The dbRecoveryCopy.
   */
  VaultDbRecoveryCopy dbRecoveryCopy;
  /**
   * The current client sync item repositoryquery.
   */
  ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery;
  /**
   * The finalize  task.
   */
  RestoreFinalizeTask restoreFinalizeTask;
  /**
   * The repo recovery helper.
   */
  private final RepoRecoveryHelper repoRecoveryHelper;
  /**
   * The log.
   */
  Log log;
  /**
   * The repository list.
   */
  private static List<ClientSyncItemRepositoryQuery> repoList = new ArrayList<>();
  /**
   * The synchronized repository list.
   */
  static List<ClientSyncItemRepositoryQuery> synchronizedRepoList =
      Collections.synchronizedList(repoList);
  /**
   * the static boolean isRunning.
   */
  static boolean isRunning;

  /**
   * Instantiates a new Sync recovery helper.
   *
   * @param log        the log
   * @param repoHelper the repo helper
   * @param task       the finalize task
   * @param dbRecoveryCopy      the db recovery copy
   */
  @Inject
  public SyncRecoveryHelper(Log log, RepoRecoveryHelper repoHelper, RestoreFinalizeTask task,
          VaultDbRecoveryCopy dbRecoveryCopy) {
    this.dbRecoveryCopy = dbRecoveryCopy;
    this.log = log;
    repoRecoveryHelper = repoHelper;
    restoreFinalizeTask = task;
  }

  /**
   * Process next repo.
   */
  private void processNextRepo() {
    // Running is cleared before the next start, or recoverRepo would return early and the queue
    // would stall.
    setIsRunning(false);
    removeCurrentRepoFromList();
    recoverNextRepoIfExists();
  }

  /**
   * On error.
   *
   * @param cause the cause
   * @see <RecoveryCallback.onError>
   */
  @Override public void onError(Throwable cause) {
    log.e(RECOVERY_TAG, "onError(): ", cause);
    // A repository that fails is dropped and not retried.
    processNextRepo();
  }

  /**
   * On Finalize failure.
   *
   * @param exception the exception
   * @see
   * <RestoreFinalizeTask.FinalizeTaskCallback.onFinalizeFailure>
   */
  @Override
  public void onFinalizeFailure(Exception exception) {
    processNextRepo();
  }

  /**
   * On Finalize success.
   *
   * @param repo the repo
   * @see
   * <RestoreFinalizeTask.FinalizeTaskCallback.onFinalizeSucess>
   */
  @Override
  public void onFinalizeSucess(String repo) {
    processNextRepo();
  }

  /**
   * On success.
   *
   * @param recovered the recovered
   * @see <RecoveryCallback.onSuccess>
   */
  @Override public void onSuccess(List<FileNode> recovered) {
    log.d(RECOVERY_TAG, "onSuccess()");
    // Finalization runs on its own thread, and its callbacks then advance the queue.
    restoreFinalizeTask.setup(clientSyncItemRepositoryQuery.getName(), this);
    Thread finalizeTaskThread = new Thread(restoreFinalizeTask);
    finalizeTaskThread.start();
  }

  /**
   * Queue repo for recovery.
   *
   * @param repoToBeQueued the repo query to be queued
   */
  public void queueRepoForRecovery(ClientSyncItemRepositoryQuery repoToBeQueued) {
    // A repository is skipped if its name is empty or if it equals the one currently being
    // recovered. Duplicates of queued but inactive repositories are still added.
    if (!StringUtils.isEmpty(repoToBeQueued.getName())
        && (clientSyncItemRepositoryQuery == null
        || StringUtils.isEmpty(clientSyncItemRepositoryQuery.getName())
        || !clientSyncItemRepositoryQuery.equals(repoToBeQueued))) {
      synchronizedRepoList.add(repoToBeQueued);
      log.d(RECOVERY_TAG, "repo queued: %s", repoToBeQueued.getName());
      // If recovery is already running, this only enqueues.
      recoverRepo();
    }
  }

  /**
   * Recover next repo if exists.
   */
  public void recoverNextRepoIfExists() {
    // The recovery database is deleted only once the queue has drained.
    if (synchronizedRepoList.isEmpty()) {
      // perform cleanup here
      dbRecoveryCopy.deleteRecoveryDatabase();
    } else
      recoverRepo();
  }

  /**
   * Recover repo.
   */
  public void recoverRepo() {
    if (isRunning) {
      log.d(RECOVERY_TAG, "recovery already running!");
      return;
    }

    if (!synchronizedRepoList.isEmpty()) {
      setIsRunning(true);
      // The head of the queue is peeked, not removed. It is removed only after finalization or an
      // error.
      clientSyncItemRepositoryQuery = retrieveNextRepo();
      repoRecoveryHelper.processRecovery(clientSyncItemRepositoryQuery, this);
    } else {
      // With nothing left, both callbacks are dropped so that late results go nowhere.
      setIsRunning(false);
      repoRecoveryHelper.cleanUp();
      restoreFinalizeTask.cleanUp();
    }
  }

  /**
   * Remove current repo from list.
   */
  public void removeCurrentRepoFromList() {
    // This removes the first entry equal to the current query, and a null current does nothing.
    synchronizedRepoList.remove(clientSyncItemRepositoryQuery);
    clientSyncItemRepositoryQuery = null;
  }

  /**
   * Retrieve next repo.
   *
   * @return the next repo query to be recovered
   */
  public ClientSyncItemRepositoryQuery retrieveNextRepo() {
    if (synchronizedRepoList.isEmpty()) {
      return null;
    }
    ClientSyncItemRepositoryQuery nextRepo = synchronizedRepoList.get(0);
    log.d(RECOVERY_TAG, "retrieveNextRepo() : " + nextRepo);
    return nextRepo;
  }

  /**
   *Sets whether this SyncRecoveryHelper is running
   * @param runStatus <code>boolean</code>
   */
  public synchronized void setIsRunning(boolean runStatus) {
    isRunning = runStatus;
  }
}
