/*
 * Builds a LocalFileManager from two file-manager implementations through the module. Each get()
 * resolves LocalFileManagerImpl first, then MediaStoreFileManagerImpl. It passes both to the
 * static provideLocalFileManager, which calls the module method and throws NullPointerException if
 * the module returns null. Both dependencies are resolved on every call, whatever the module then
 * does with them.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as scope metadata; this class keeps no instance, and each get() calls the
 * module again with freshly requested dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvtDaggerModule_ProvideLocalFileManagerFactory implements Factory<LocalFileManager> {
  private final DvtDaggerModule module;

  private final Provider<LocalFileManagerImpl> localFileManagerImplProvider;

  private final Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerProvider;

  public DvtDaggerModule_ProvideLocalFileManagerFactory(DvtDaggerModule module,
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    this.module = module;
    this.localFileManagerImplProvider = localFileManagerImplProvider;
    this.mediaStoreFileManagerProvider = mediaStoreFileManagerProvider;
  }

  @Override
  public LocalFileManager get() {
    // The argument order must match the module signature: the LocalFileManagerImpl goes first and
    // the MediaStoreFileManagerImpl second.
    return provideLocalFileManager(module, localFileManagerImplProvider.get(), mediaStoreFileManagerProvider.get());
  }

  public static DvtDaggerModule_ProvideLocalFileManagerFactory create(DvtDaggerModule module,
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    return new DvtDaggerModule_ProvideLocalFileManagerFactory(module, localFileManagerImplProvider, mediaStoreFileManagerProvider);
  }

  public static LocalFileManager provideLocalFileManager(DvtDaggerModule instance,
      LocalFileManagerImpl localFileManagerImpl, MediaStoreFileManagerImpl mediaStoreFileManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileManager(localFileManagerImpl, mediaStoreFileManager));
  }
}
