/*
 * Supplies a Named-qualified, unscoped RepositoryManager binding by passing a
 * RepositoryManagerSyncImpl from its provider into the module's provideSyncRepositoryManager and
 * returning the non-null result. It takes the same implementation type as the
 * CloudAppRepositoryManager factory, but it calls a different module method and exposes the
 * RepositoryManager type.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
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
public final class CloudAppModelLibraryModule_ProvideSyncRepositoryManagerFactory implements Factory<RepositoryManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Asked once per get(); whether repeated calls share one implementation is up to this provider.
   */
  private final Provider<RepositoryManagerSyncImpl> repositoryManagerProvider;

  public CloudAppModelLibraryModule_ProvideSyncRepositoryManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RepositoryManager get() {
    // Nothing is cached, so each get() repeats the provider lookup and the module call.
    return provideSyncRepositoryManager(module, repositoryManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSyncRepositoryManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException instead of returning it.
   */
  public static RepositoryManager provideSyncRepositoryManager(
      CloudAppModelLibraryModule instance, RepositoryManagerSyncImpl repositoryManagerSyncImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepositoryManager(repositoryManagerSyncImpl));
  }
}
