/*
 * Supplies a RepositoryManager under a @Named qualifier from what the module returns for a
 * RepositoryManagerSyncImpl. The qualifier separates it from the unqualified RepositoryManager
 * binding in this package, which starts from RepositoryManagerImpl instead. Injecting without the
 * qualifier yields that other binding. get() fetches the sync implementation, passes it to the
 * module and rejects null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so every get() repeats the provider request and the module call.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory implements Factory<RepositoryManager> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Supplies the sync implementation handed to the module.
   */
  private final Provider<RepositoryManagerSyncImpl> repositoryManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RepositoryManager get() {
    return provideSyncRepositoryManager(module, repositoryManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  public static RepositoryManager provideSyncRepositoryManager(
      PrivateFolderHeadlessCommonModule instance,
      RepositoryManagerSyncImpl repositoryManagerSyncImpl) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepositoryManager(repositoryManagerSyncImpl));
  }
}
