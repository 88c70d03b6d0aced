/*
 * Yields the CloudAppRepositoryManager interface by handing a CloudAppRepositoryManagerImpl to the
 * module's provideCloudAppRepositoryManager and checking what comes back for null. The
 * implementation is obtained from its provider on every get(). No scope or qualifier is recorded,
 * so this factory adds no caching.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CloudAppModelLibraryModule_ProvideCloudAppRepositoryManagerFactory implements Factory<CloudAppRepositoryManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Source of the implementation; its get() is invoked before the module method on every request.
   */
  private final Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppRepositoryManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CloudAppRepositoryManager get() {
    return provideCloudAppRepositoryManager(module, repositoryManagerProvider.get());
  }

  /**
   * Does the same as the constructor, so wiring code can build the factory through a static call.
   */
  public static CloudAppModelLibraryModule_ProvideCloudAppRepositoryManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  public static CloudAppRepositoryManager provideCloudAppRepositoryManager(
      CloudAppModelLibraryModule instance, CloudAppRepositoryManagerImpl repositoryManager) {
    // Callers receive the module's return value, not the argument, so the module decides which
    // object stands behind the interface.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppRepositoryManager(repositoryManager));
  }
}
