/*
 * Supplies the FilesCreateOperationHelper binding. get() resolves a FilesCreateOperationHelperImpl
 * through remoteFileManagerHelperImplProvider, the static helper passes it to
 * ClientSyncHelperModule.provideRemoteFileManagerHelper, and the module's result is checked for
 * null before it is returned. The module is held directly and shared by all calls.
 */
package com.minonia.android.clientsync.di;

import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Declared Singleton as metadata only; get() itself builds nothing it keeps and repeats the lookup
 * each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory implements Factory<FilesCreateOperationHelper> {
  private final ClientSyncHelperModule module;

  // Despite its name, this provider yields FilesCreateOperationHelperImpl objects, the same type
  // that the module method receives.
  private final Provider<FilesCreateOperationHelperImpl> remoteFileManagerHelperImplProvider;

  public ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory(
      ClientSyncHelperModule module,
      Provider<FilesCreateOperationHelperImpl> remoteFileManagerHelperImplProvider) {
    this.module = module;
    this.remoteFileManagerHelperImplProvider = remoteFileManagerHelperImplProvider;
  }

  @Override
  public FilesCreateOperationHelper get() {
    return provideRemoteFileManagerHelper(module, remoteFileManagerHelperImplProvider.get());
  }

  public static ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory create(
      ClientSyncHelperModule module,
      Provider<FilesCreateOperationHelperImpl> remoteFileManagerHelperImplProvider) {
    return new ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory(module, remoteFileManagerHelperImplProvider);
  }

  public static FilesCreateOperationHelper provideRemoteFileManagerHelper(
      ClientSyncHelperModule instance,
      FilesCreateOperationHelperImpl remoteFileManagerHelperImpl) {
    // checkNotNullFromProvides converts a null from the module method into a NullPointerException
    // rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteFileManagerHelper(remoteFileManagerHelperImpl));
  }
}
