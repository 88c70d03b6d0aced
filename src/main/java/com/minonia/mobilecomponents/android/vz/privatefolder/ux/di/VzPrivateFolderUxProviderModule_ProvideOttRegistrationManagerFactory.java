/*
 * Binds OttManageable to an OttManager: each get() draws an OttManager from its provider, hands it
 * to the module's provideOttRegistrationManager, and returns the checked, non-null result.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This carries Singleton scope metadata, but no instance is stored here, so keeping one manager
 * shared relies on the holder of this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideOttRegistrationManagerFactory implements Factory<OttManageable> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<OttManager> ottManagerProvider;

  public VzPrivateFolderUxProviderModule_ProvideOttRegistrationManagerFactory(
      VzPrivateFolderUxProviderModule module, Provider<OttManager> ottManagerProvider) {
    this.module = module;
    this.ottManagerProvider = ottManagerProvider;
  }

  @Override
  public OttManageable get() {
    return provideOttRegistrationManager(module, ottManagerProvider.get());
  }

  /**
   * This lets a caller build the factory from a module and a provider without naming the
   * constructor. The provider is stored and not called until get().
   */
  public static VzPrivateFolderUxProviderModule_ProvideOttRegistrationManagerFactory create(
      VzPrivateFolderUxProviderModule module, Provider<OttManager> ottManagerProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideOttRegistrationManagerFactory(module, ottManagerProvider);
  }

  public static OttManageable provideOttRegistrationManager(VzPrivateFolderUxProviderModule module,
      OttManager ottManager) {
    // A null from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOttRegistrationManager(ottManager));
  }
}
