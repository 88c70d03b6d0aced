/*
 * Builds RegistrationManagerImpl objects by calling its constructor directly, with no module
 * involved. get() resolves a ConfigProvider and an ExternalDataProvider from the stored providers
 * and forwards them to newInstance. create is a static alternative to the constructor that only
 * stores the providers.
 */
package com.android.mcafee.activation.registration.webregistration;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RegistrationManagerImpl_Factory implements Factory<RegistrationManagerImpl> {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  public RegistrationManagerImpl_Factory(Provider<ConfigProvider> configProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.configProvider = configProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public RegistrationManagerImpl get() {
    // A new RegistrationManagerImpl is built on every call; this factory keeps no instance.
    return newInstance(configProvider.get(), externalDataProvider.get());
  }

  public static RegistrationManagerImpl_Factory create(Provider<ConfigProvider> configProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new RegistrationManagerImpl_Factory(configProvider, externalDataProvider);
  }

  public static RegistrationManagerImpl newInstance(ConfigProvider configProvider,
      ExternalDataProvider externalDataProvider) {
    // No null check is done here, unlike the module-based factory, because a constructor call
    // cannot produce null.
    return new RegistrationManagerImpl(configProvider, externalDataProvider);
  }
}
