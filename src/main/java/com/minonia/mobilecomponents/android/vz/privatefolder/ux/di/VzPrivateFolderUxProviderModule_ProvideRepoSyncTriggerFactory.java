/*
 * Binds RepositorySyncTrigger to RepositorySyncTriggerImpl: get() obtains an implementation from
 * its provider, passes it to the module's provideRepoSyncTrigger, and returns the null-checked
 * result under the interface type.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTriggerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as scope metadata. The factory caches nothing, so sharing one trigger
 * across injection sites depends on the code holding this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideRepoSyncTriggerFactory implements Factory<RepositorySyncTrigger> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * This provider is called once per get() and never in the constructor, so building this factory
   * creates no trigger.
   */
  private final Provider<RepositorySyncTriggerImpl> repositorySyncTriggerImplProvider;

  public VzPrivateFolderUxProviderModule_ProvideRepoSyncTriggerFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<RepositorySyncTriggerImpl> repositorySyncTriggerImplProvider) {
    this.module = module;
    this.repositorySyncTriggerImplProvider = repositorySyncTriggerImplProvider;
  }

  @Override
  public RepositorySyncTrigger get() {
    return provideRepoSyncTrigger(module, repositorySyncTriggerImplProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideRepoSyncTriggerFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<RepositorySyncTriggerImpl> repositorySyncTriggerImplProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideRepoSyncTriggerFactory(module, repositorySyncTriggerImplProvider);
  }

  /**
   * This is static so the same module call and null check can be used with an implementation
   * already in hand. A null from the module throws a NullPointerException.
   */
  public static RepositorySyncTrigger provideRepoSyncTrigger(VzPrivateFolderUxProviderModule module,
      RepositorySyncTriggerImpl repositorySyncTriggerImpl) {
    return Preconditions.checkNotNullFromProvides(module.provideRepoSyncTrigger(repositorySyncTriggerImpl));
  }
}
