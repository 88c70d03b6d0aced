/*
 * Supplies a RegistrationManager by handing the work to a RegistrationManagerModule's own provide
 * method. get() asks the ConfigProvider and ExternalDataProvider providers for their values on
 * each call. It passes those values, along with the stored module, to the static
 * provideRegistrationManager, which refuses a null result. The constructor and create only store
 * the three references and resolve nothing.
 */
package com.android.mcafee.activation.registration.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.activation.registration.webregistration.RegistrationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RegistrationManagerModule_ProvideRegistrationManagerFactory implements Factory<RegistrationManager> {
  /**
   * The module instance whose provideRegistrationManager builds the manager; every get() call
   * reuses the same module.
   */
  private final RegistrationManagerModule module;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  public RegistrationManagerModule_ProvideRegistrationManagerFactory(
      RegistrationManagerModule module, Provider<ConfigProvider> configProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public RegistrationManager get() {
    // Both dependency providers are asked again on every call, and this factory caches nothing
    // itself.
    return provideRegistrationManager(module, configProvider.get(), externalDataProvider.get());
  }

  public static RegistrationManagerModule_ProvideRegistrationManagerFactory create(
      RegistrationManagerModule module, Provider<ConfigProvider> configProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new RegistrationManagerModule_ProvideRegistrationManagerFactory(module, configProvider, externalDataProvider);
  }

  public static RegistrationManager provideRegistrationManager(RegistrationManagerModule instance,
      ConfigProvider configProvider, ExternalDataProvider externalDataProvider) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so null never reaches a caller of get().
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationManager(configProvider, externalDataProvider));
  }
}
