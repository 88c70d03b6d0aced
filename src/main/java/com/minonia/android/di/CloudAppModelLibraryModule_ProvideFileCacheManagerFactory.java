/*
 * Supplies the FileCacheManager binding. It takes a ThreadFactory and a FileCacheManagerImpl from
 * their providers and passes both to the module's provideFileCacheManager, and the module's result
 * becomes the FileCacheManager. get() resolves both providers and then delegates to the static
 * helper, which makes the module call and checks for null.
 */
package com.minonia.android.di;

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
 * Singleton scope is only recorded as metadata. This class caches nothing, so each get() invokes
 * the module method anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideFileCacheManagerFactory implements Factory<FileCacheManager> {
  private final CloudAppModelLibraryModule module;

  // Both provider fields are resolved only inside get().
  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<FileCacheManagerImpl> fileCacheManagerProvider;

  public CloudAppModelLibraryModule_ProvideFileCacheManagerFactory(
      CloudAppModelLibraryModule module, Provider<ThreadFactory> threadFactoryProvider,
      Provider<FileCacheManagerImpl> fileCacheManagerProvider) {
    this.module = module;
    this.threadFactoryProvider = threadFactoryProvider;
    this.fileCacheManagerProvider = fileCacheManagerProvider;
  }

  // The thread factory is resolved before the manager implementation. If the thread factory
  // provider throws, the implementation is never requested.
  @Override
  public FileCacheManager get() {
    return provideFileCacheManager(module, threadFactoryProvider.get(), fileCacheManagerProvider.get());
  }

  // Equivalent to the constructor, with no argument checks.
  public static CloudAppModelLibraryModule_ProvideFileCacheManagerFactory create(
      CloudAppModelLibraryModule module, Provider<ThreadFactory> threadFactoryProvider,
      Provider<FileCacheManagerImpl> fileCacheManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideFileCacheManagerFactory(module, threadFactoryProvider, fileCacheManagerProvider);
  }

  public static FileCacheManager provideFileCacheManager(CloudAppModelLibraryModule instance,
      ThreadFactory threadFactory, FileCacheManagerImpl fileCacheManagerImpl) {
    // A null from the module surfaces as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileCacheManager(threadFactory, fileCacheManagerImpl));
  }
}
