/*
 * Supplies the LocalFileManager binding by passing providers for LocalFileManagerImpl and
 * MediaStoreFileManagerImpl straight to the module without resolving either. Because get()
 * resolves nothing itself, the module chooses which implementation, if any, is built. The returned
 * object is checked for null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: each get() calls the module again with the same two providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideLocalFileManagerFactory implements Factory<LocalFileManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<LocalFileManagerImpl> localFileManagerProvider;

  /**
   * Kept as a provider rather than an instance, so no MediaStoreFileManagerImpl is built unless
   * something calls get() on it.
   */
  private final Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideLocalFileManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<LocalFileManagerImpl> localFileManagerProvider,
      Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    this.module = module;
    this.localFileManagerProvider = localFileManagerProvider;
    this.mediaStoreFileManagerProvider = mediaStoreFileManagerProvider;
  }

  @Override
  public LocalFileManager get() {
    // No dependency is resolved before the module runs, so a failure in either implementation's
    // construction appears only when that provider is called.
    return provideLocalFileManager(module, localFileManagerProvider, mediaStoreFileManagerProvider);
  }

  public static PrivateFolderHeadlessCommonModule_ProvideLocalFileManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<LocalFileManagerImpl> localFileManagerProvider,
      Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideLocalFileManagerFactory(module, localFileManagerProvider, mediaStoreFileManagerProvider);
  }

  public static LocalFileManager provideLocalFileManager(PrivateFolderHeadlessCommonModule instance,
      Provider<LocalFileManagerImpl> localFileManagerProvider,
      Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileManager(localFileManagerProvider, mediaStoreFileManagerProvider));
  }
}
