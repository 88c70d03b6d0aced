/*
 * Supplies the CloudAppRepositoryManager binding by taking a RepositoryManagerSyncImpl from its
 * provider and handing it to the module's provideSyncCloudAppRepositoryManager, rejecting a null
 * result. The empty scope metadata marks the binding unscoped, and the Named qualifier metadata
 * marks it as qualified.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSyncCloudAppRepositoryManagerFactory implements Factory<CloudAppRepositoryManager> {
  /**
   * Module whose provideSyncCloudAppRepositoryManager builds the result; it must be non-null by
   * the time get() runs.
   */
  private final CloudAppModelLibraryModule module;

  private final Provider<RepositoryManagerSyncImpl> repositoryManagerProvider;

  public CloudAppModelLibraryModule_ProvideSyncCloudAppRepositoryManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CloudAppRepositoryManager get() {
    // Takes a fresh dependency from the provider on every call and caches nothing, so each get()
    // may yield a new manager.
    return provideSyncCloudAppRepositoryManager(module, repositoryManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSyncCloudAppRepositoryManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncCloudAppRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  /**
   * Lets callers that hold a module and a ready RepositoryManagerSyncImpl skip the factory; a null
   * from the module throws a NullPointerException.
   */
  public static CloudAppRepositoryManager provideSyncCloudAppRepositoryManager(
      CloudAppModelLibraryModule instance, RepositoryManagerSyncImpl repositoryManagerSyncImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncCloudAppRepositoryManager(repositoryManagerSyncImpl));
  }
}
