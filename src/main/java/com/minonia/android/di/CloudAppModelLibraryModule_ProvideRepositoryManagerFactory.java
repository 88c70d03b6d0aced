/*
 * Binds RepositoryManager to the result of the module's provideRepositoryManager, which receives a
 * CloudAppRepositoryManagerImpl from a provider. There is no scope and no qualifier, so this is
 * the default RepositoryManager binding and each request is built afresh. The factory stores only
 * what its constructor gets.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CloudAppModelLibraryModule_ProvideRepositoryManagerFactory implements Factory<RepositoryManager> {
  private final CloudAppModelLibraryModule module;

  // Yields the CloudApp implementation, not the interface. It is asked on each get().
  private final Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider;

  public CloudAppModelLibraryModule_ProvideRepositoryManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RepositoryManager get() {
    // Resolves the implementation first and then lets the module choose what to return. Nothing is
    // reused across calls.
    return provideRepositoryManager(module, repositoryManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRepositoryManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  // A null return from the module is rejected with an exception. The static form serves callers
  // that already hold the implementation.
  public static RepositoryManager provideRepositoryManager(CloudAppModelLibraryModule module,
      CloudAppRepositoryManagerImpl repositoryManager) {
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryManager(repositoryManager));
  }
}
