/*
 * Provides the FileCacheManager binding by resolving a ThreadFactory and a FileCacheManagerImpl,
 * then letting the module combine them and return the result through the FileCacheManager
 * interface. A null from the module raises a NullPointerException.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here. This factory does not cache, so every get() resolves its
 * dependencies again and calls the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideFileCacheManagerFactory implements Factory<FileCacheManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<FileCacheManagerImpl> fileCacheManagerProvider;

  /**
   * Holds references only; construction triggers no resolution.
   */
  public PrivateFolderHeadlessCommonModule_ProvideFileCacheManagerFactory(
      PrivateFolderHeadlessCommonModule module, Provider<ThreadFactory> threadFactoryProvider,
      Provider<FileCacheManagerImpl> fileCacheManagerProvider) {
    this.module = module;
    this.threadFactoryProvider = threadFactoryProvider;
    this.fileCacheManagerProvider = fileCacheManagerProvider;
  }

  @Override
  public FileCacheManager get() {
    // The ThreadFactory is resolved before the implementation, and both must be available before
    // the module method runs.
    return provideFileCacheManager(module, threadFactoryProvider.get(), fileCacheManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideFileCacheManagerFactory create(
      PrivateFolderHeadlessCommonModule module, Provider<ThreadFactory> threadFactoryProvider,
      Provider<FileCacheManagerImpl> fileCacheManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideFileCacheManagerFactory(module, threadFactoryProvider, fileCacheManagerProvider);
  }

  public static FileCacheManager provideFileCacheManager(PrivateFolderHeadlessCommonModule instance,
      ThreadFactory threadFactory, FileCacheManagerImpl fileCacheManager) {
    // The implementation and the thread factory are passed as separate arguments, so the module
    // decides how they are combined.
    return Preconditions.checkNotNullFromProvides(instance.provideFileCacheManager(threadFactory, fileCacheManager));
  }
}
