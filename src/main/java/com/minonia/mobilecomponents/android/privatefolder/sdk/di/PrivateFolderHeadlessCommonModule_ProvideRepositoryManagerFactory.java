/*
 * Binds the plain, unqualified RepositoryManager to what the module returns for a
 * RepositoryManagerImpl taken from its provider. The sync variant in this package binds the same
 * interface under a @Named qualifier from RepositoryManagerSyncImpl. Both bindings can coexist
 * because the qualifier tells them apart. get() fetches the implementation, calls the module and
 * rejects null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier list marks this as the unqualified RepositoryManager binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideRepositoryManagerFactory implements Factory<RepositoryManager> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Queried once per get() call.
   */
  private final Provider<RepositoryManagerImpl> repositoryManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideRepositoryManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<RepositoryManagerImpl> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RepositoryManager get() {
    return provideRepositoryManager(module, repositoryManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideRepositoryManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<RepositoryManagerImpl> repositoryManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  public static RepositoryManager provideRepositoryManager(
      PrivateFolderHeadlessCommonModule instance, RepositoryManagerImpl repositoryManagerImpl) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryManager(repositoryManagerImpl));
  }
}
