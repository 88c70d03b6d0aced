/*
 * Binds the OttRegistrationConfiguration interface to a concrete OttRegistrationConfigurationImpl:
 * get() obtains an implementation from its provider, passes it to the module's
 * provideOttRegistrationConfiguration, and returns the non-null result typed as the interface.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfiguration;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfigurationImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is declared only as metadata. This class holds no cached configuration, so
 * repeated get() calls each reach the provider and the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideOttRegistrationConfigurationFactory implements Factory<OttRegistrationConfiguration> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * This supplies the concrete implementation, while consumers of this factory see only the
   * interface type.
   */
  private final Provider<OttRegistrationConfigurationImpl> ottRegistrationConfigurationImplProvider;

  public VzPrivateFolderUxProviderModule_ProvideOttRegistrationConfigurationFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<OttRegistrationConfigurationImpl> ottRegistrationConfigurationImplProvider) {
    this.module = module;
    this.ottRegistrationConfigurationImplProvider = ottRegistrationConfigurationImplProvider;
  }

  @Override
  public OttRegistrationConfiguration get() {
    // Because the implementation is fetched first, the module method receives a built object
    // rather than a provider.
    return provideOttRegistrationConfiguration(module, ottRegistrationConfigurationImplProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideOttRegistrationConfigurationFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<OttRegistrationConfigurationImpl> ottRegistrationConfigurationImplProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideOttRegistrationConfigurationFactory(module, ottRegistrationConfigurationImplProvider);
  }

  public static OttRegistrationConfiguration provideOttRegistrationConfiguration(
      VzPrivateFolderUxProviderModule module,
      OttRegistrationConfigurationImpl ottRegistrationConfigurationImpl) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
    // interface binding cannot resolve to nothing.
    return Preconditions.checkNotNullFromProvides(module.provideOttRegistrationConfiguration(ottRegistrationConfigurationImpl));
  }
}
