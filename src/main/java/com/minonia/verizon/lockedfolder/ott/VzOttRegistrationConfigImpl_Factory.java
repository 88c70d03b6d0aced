/*
 * Builds VzOttRegistrationConfigImpl objects for Dagger from one SncConfigConfiguration
 * dependency. Each get() call asks the provider for the configuration and passes it to
 * newInstance. Nothing is cached here, and the scope metadata is empty, so every request yields a
 * new object.
 */
package com.minonia.verizon.lockedfolder.ott;

import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VzOttRegistrationConfigImpl_Factory implements Factory<VzOttRegistrationConfigImpl> {
  // Held as a Provider rather than a value, so the configuration is resolved only when get() runs,
  // not when this factory is built.
  private final Provider<SncConfigConfiguration> sncConfigConfigurationProvider;

  public VzOttRegistrationConfigImpl_Factory(
      Provider<SncConfigConfiguration> sncConfigConfigurationProvider) {
    this.sncConfigConfigurationProvider = sncConfigConfigurationProvider;
  }

  @Override
  public VzOttRegistrationConfigImpl get() {
    return newInstance(sncConfigConfigurationProvider.get());
  }

  public static VzOttRegistrationConfigImpl_Factory create(
      Provider<SncConfigConfiguration> sncConfigConfigurationProvider) {
    return new VzOttRegistrationConfigImpl_Factory(sncConfigConfigurationProvider);
  }

  // Direct construction path for callers that already hold a configuration, bypassing the
  // provider.
  public static VzOttRegistrationConfigImpl newInstance(
      SncConfigConfiguration sncConfigConfiguration) {
    return new VzOttRegistrationConfigImpl(sncConfigConfiguration);
  }
}
