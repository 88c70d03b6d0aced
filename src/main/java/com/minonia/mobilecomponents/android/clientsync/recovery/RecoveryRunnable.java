/*
 * Runs one Files create request and relays its outcome to an outer RecoveryCallback. run() passes
 * this object as the callback to FilesCreateOperation, so success and errors arrive here and are
 * forwarded unchanged. An exception thrown synchronously by sendFileCreate goes to the same
 * onError. The assisted factory lets callers supply the files, callback and query per run, while
 * FilesCreateOperation comes from injection.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.List;

public class RecoveryRunnable implements Runnable, RecoveryCallback {

  public final String TAG = "RecoveryRecoveryRunnable";
  RecoveryCallback callback;
  Files files;
  FilesCreateOperation filesCreateOperation;
  ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery;

  @AssistedInject public RecoveryRunnable(FilesCreateOperation filesCreateOperation,
      @Assisted Files files,
      @Assisted RecoveryCallback callback, @Assisted ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery) {
    this.filesCreateOperation = filesCreateOperation;
    this.callback = callback;
    this.files = files;
    this.clientSyncItemRepositoryQuery = clientSyncItemRepositoryQuery;
  }

  @Override public void onError(Throwable e) {
    callback.onError(e);
  }

  @Override public void onSuccess(List<FileNode> fileNodes) {
    callback.onSuccess(fileNodes);
  }

  /**
   * Catching Throwable means a failure inside sendFileCreate still reaches onError, so a caller
   * such as FileRecoveryHelper, which advances only on callbacks, can move on to its next file.
   */
  @Override public void run() {
      try {
          filesCreateOperation.sendFileCreate(files, this, clientSyncItemRepositoryQuery);
      } catch (Throwable throwable) {
          callback.onError(throwable);
      }

  }

  @AssistedFactory
  public interface Factory {
    RecoveryRunnable create(Files files, RecoveryCallback callback, ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery);
  }
}
