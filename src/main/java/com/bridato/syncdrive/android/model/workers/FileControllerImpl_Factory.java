/*
 * Builds FileControllerImpl for Dagger from three providers. Although the scope metadata is
 * Singleton, get() itself creates a new instance every time. Keeping a single instance depends on
 * the component caching this factory's output.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FileControllerImpl_Factory implements Factory<FileControllerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<FilesQueryController> filesQueryControllerProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  public FileControllerImpl_Factory(Provider<Log> logProvider,
      Provider<FilesQueryController> filesQueryControllerProvider,
      Provider<LocalFileManager> localFileManagerProvider) {
    this.logProvider = logProvider;
    this.filesQueryControllerProvider = filesQueryControllerProvider;
    this.localFileManagerProvider = localFileManagerProvider;
  }

  @Override
  public FileControllerImpl get() {
    // Resolves all three providers on every call, in the order the constructor expects.
    return newInstance(logProvider.get(), filesQueryControllerProvider.get(), localFileManagerProvider.get());
  }

  public static FileControllerImpl_Factory create(Provider<Log> logProvider,
      Provider<FilesQueryController> filesQueryControllerProvider,
      Provider<LocalFileManager> localFileManagerProvider) {
    // Only stores the providers.
    return new FileControllerImpl_Factory(logProvider, filesQueryControllerProvider, localFileManagerProvider);
  }

  public static FileControllerImpl newInstance(Log log,
      FilesQueryController filesQueryController, LocalFileManager localFileManager) {
    // Direct construction from ready instances, bypassing the providers and any singleton caching.
    return new FileControllerImpl(log, filesQueryController, localFileManager);
  }
}
