/*
 * Builds RecoveryRunnable instances, taking FilesCreateOperation from a Provider and the files,
 * callback and query from each caller. It has no no-argument get(), because three constructor
 * arguments are only known at call time. get() with those three values resolves the Provider and
 * delegates to newInstance.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecoveryRunnable_Factory {
  // Resolved on each get() call, so every runnable receives whatever the Provider returns at that
  // moment.
  private final Provider<FilesCreateOperation> filesCreateOperationProvider;

  public RecoveryRunnable_Factory(Provider<FilesCreateOperation> filesCreateOperationProvider) {
    this.filesCreateOperationProvider = filesCreateOperationProvider;
  }

  public static RecoveryRunnable_Factory create(
      Provider<FilesCreateOperation> filesCreateOperationProvider) {
    return new RecoveryRunnable_Factory(filesCreateOperationProvider);
  }

  // Plain constructor call whose argument order matches the RecoveryRunnable constructor, usable
  // without the Provider.
  public static RecoveryRunnable newInstance(FilesCreateOperation filesCreateOperation, Files files,
      RecoveryCallback callback, ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery) {
    return new RecoveryRunnable(filesCreateOperation, files, callback, clientSyncItemRepositoryQuery);
  }

  public RecoveryRunnable get(Files files, RecoveryCallback callback, ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery) {
    return newInstance(filesCreateOperationProvider.get(), files, callback, clientSyncItemRepositoryQuery);
  }
}
