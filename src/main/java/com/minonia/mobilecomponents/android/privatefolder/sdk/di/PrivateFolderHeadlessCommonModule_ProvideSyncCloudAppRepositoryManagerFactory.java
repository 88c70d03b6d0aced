/*
 * Supplies a @Named CloudAppRepositoryManager built by the module from a RepositoryManagerSyncImpl
 * taken from its provider. The same implementation type also feeds the sync RepositoryManager
 * factory in this package, so both interfaces can be backed by sync implementations. Whether they
 * share one object depends on the providers passed in. get() asks the provider, calls the module
 * and rejects null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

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
public final class PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory implements Factory<CloudAppRepositoryManager> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Asked once per get() call, and nothing is stored between calls.
   */
  private final Provider<RepositoryManagerSyncImpl> repositoryManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CloudAppRepositoryManager get() {
    return provideSyncCloudAppRepositoryManager(module, repositoryManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  public static CloudAppRepositoryManager provideSyncCloudAppRepositoryManager(
      PrivateFolderHeadlessCommonModule instance,
      RepositoryManagerSyncImpl repositoryManagerSyncImpl) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncCloudAppRepositoryManager(repositoryManagerSyncImpl));
  }
}
