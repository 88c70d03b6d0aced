/*
 * Recovers a batch of file nodes one at a time. The head of the batch list is wrapped in its own
 * Files object and handed to a RecoveryRunnable on a single-thread executor, which reports back
 * through onSuccess or onError. Each outcome removes the head from the list and from the recovery
 * copy of vault.db, then recover() takes the new head. A null or empty list ends the run with one
 * onSuccess(null) to the caller. A folder-full error instead retries the same file under a
 * numbered sibling folder, up to the configured retry count.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class FileRecoveryHelper implements RecoveryCallback {

  ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery;
  private final VaultDbRecoveryCopy dbRecoveryCopy;
  Files batch;
  FileNode currentFile;
  public final String TAG = "RecoveryFileRecoveryHelper";
  private ClientSyncConfigurable clientSyncConfigurable;
  private RecoveryCallback callback;
  /**
   * A single thread, so submitted runnables run one after another in submission order.
   */
  protected ExecutorService executorService = Executors.newSingleThreadExecutor();

  private final Log log;
  private final RecoveryRunnable.Factory recoveryRunnableFactory;

  /**
   * Both this and originalParentPath belong to the current head file and are reset in deleteFiles.
   */
  private int retryCountPerFile;
  private String originalParentPath;

  @Inject
  public FileRecoveryHelper(
      Log log,
      VaultDbRecoveryCopy dbRecoveryCopy,
      RecoveryRunnable.Factory recoveryRunnableFactory,
      ClientSyncConfigurable clientSyncConfigurable) {
    this.recoveryRunnableFactory = recoveryRunnableFactory;
    this.dbRecoveryCopy = dbRecoveryCopy;
    this.log = log;
    this.clientSyncConfigurable = clientSyncConfigurable;
  }

  /**
   * Removes index 0 because nextFiles always takes the head. It also resets the retry state, so
   * the next file starts with zero retries and its own parent path.
   */
  private void deleteFiles() {
    retryCountPerFile = 0;
    originalParentPath = null;
    dbRecoveryCopy.deleteSingleFileFromDatabase(currentFile, "vault.db");
    if (batch.getFileList() != null) {
      batch.getFileList().remove(0);
    }
  }

  /**
   * Tells the caller once and then drops the reference held here.
   */
  private boolean filesRecoveryComplete(Files files) {
    if (files == null || files.getFileList() == null || files.getFileList().isEmpty()) {
      callback.onSuccess(null);
      callback = null;
      return true;
    }
    return false;
  }

  /**
   * Keeps the parent path from before the first retry so suffixes do not stack. With parent /A and
   * a limit of 2, the file is retried under /A_1 and then /A_2, not /A_1_2.
   */
  private void incrementUploadFolderIndexAndRetry() {
    if (originalParentPath == null) {
      originalParentPath = currentFile.getParentPath().getPath();
    }

    if (originalParentPath != null) {
      String newUploadRetryFolderName = originalParentPath + "_" + retryCountPerFile;
      log.d(TAG, "incrementUploadFolderIndex: %s", newUploadRetryFolderName);
      currentFile.setParentPath(new Path(newUploadRetryFolderName));
      Files files = createFilesObject();
      files.addFileNode(currentFile);
      executorService.execute(
          recoveryRunnableFactory.create(files, this, clientSyncItemRepositoryQuery));
    } else {
      // With no parent path to rename, the file is dropped and the next one is recovered instead.
      nextRecovery();
    }
  }

  public Files createFilesObject() {
    return new Files();
  }

  public Files nextFiles() {

    // A null batch or list is treated like an empty one, which recover() turns into completion.
    if (batch == null || batch.getFileList() == null || batch.getFileList().isEmpty()) {
      return null;
    }

    log.d(TAG, "batch size: %d", batch.getFileList().size());
    currentFile = batch.getFileList().get(0);
    log.d(TAG, "current file: %s", currentFile.getName());

    Files files = createFilesObject();
    files.addFileNode(currentFile);

    return files;
  }

  public void nextRecovery() {
    deleteFiles();
    recover();
  }

  @Override
  public void onError(Throwable e) {
    log.e(TAG, "onError: ", e);
    boolean isErrFolderFull = false;
    if (e instanceof ClientSyncException) {
      if ("err_folder_full".equals(
          ((ClientSyncException) e).getCode())) {
        isErrFolderFull = true;
      }
    }

    boolean removeTheFile = true;
    // Retries only while the configured count is above the retries already made. With a count of
    // 2, the first two folder-full errors each trigger a retry, and the third drops the file.
    if (isErrFolderFull
        && clientSyncConfigurable.getDataRecoveryRetryCount() > retryCountPerFile) {

      ++retryCountPerFile;
      removeTheFile = false;
      incrementUploadFolderIndexAndRetry();
    }

    // Other Throwables skip this removal but still advance through nextRecovery.
    if (removeTheFile && e instanceof ClientSyncException) {
      dbRecoveryCopy.deleteSingleFileFromVaultDatabase(currentFile, "vault.db");
    }

    if (removeTheFile) {
      nextRecovery();
    }
  }

  @Override
  public void onSuccess(List<FileNode> fileNodes) {
    log.d(TAG, "onSuccess: ");
    nextRecovery();
  }

  /**
   * Stores the batch, query and callback that every later step uses, then starts with the first
   * file.
   */
  public void processRecovery(
      Files batch,
      ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery,
      RecoveryCallback recoveryCallback) {
    this.callback = recoveryCallback;
    this.batch = batch;
    this.clientSyncItemRepositoryQuery = clientSyncItemRepositoryQuery;
    recover();
  }

  public void recover() {
    Files files = nextFiles();

    if (filesRecoveryComplete(files)) {
      return;
    }

    executorService.execute(recoveryRunnableFactory.create(files, this, clientSyncItemRepositoryQuery));
  }

}
