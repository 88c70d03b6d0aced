/*
 * Binds CloudAppRepositoryManager to its CloudAppRepositoryManagerImpl by routing the resolved
 * implementation through PrivateFolderHeadlessCommonModule.provideCloudAppRepositoryManager. The
 * constructor and create() only store the module and the provider. get() resolves the provider and
 * calls the static provide method, which throws a NullPointerException if the module returns null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No qualifier and no scope are recorded, so this is the plain binding for the interface, and each
 * get() invokes the module again without caching.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PrivateFolderHeadlessCommonModule_ProvideCloudAppRepositoryManagerFactory implements Factory<CloudAppRepositoryManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider;

  @Override
  public CloudAppRepositoryManager get() {
    return provideCloudAppRepositoryManager(module, repositoryManagerProvider.get());
  }

  public PrivateFolderHeadlessCommonModule_ProvideCloudAppRepositoryManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static PrivateFolderHeadlessCommonModule_ProvideCloudAppRepositoryManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRepositoryManagerImpl> repositoryManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideCloudAppRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  public static CloudAppRepositoryManager provideCloudAppRepositoryManager(
      PrivateFolderHeadlessCommonModule module,
      CloudAppRepositoryManagerImpl repositoryManager) {
    // Static so that a direct caller runs the same module call and null check without building a
    // factory instance.
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppRepositoryManager(repositoryManager));
  }
}
