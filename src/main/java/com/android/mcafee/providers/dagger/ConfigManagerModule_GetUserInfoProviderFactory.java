/*
 * Supplies a UserInfoProvider through ConfigManagerModule.getUserInfoProvider, so callers see the
 * interface type instead of a concrete class. The constructor and create only store the module and
 * three providers. Each get resolves an Application, a ConfigManager and ProductSettings, then the
 * static helper passes them to the module and rejects a null result. The ConfigManager comes from
 * its own provider, so it may be the one built by another factory.
 */
package com.android.mcafee.providers.dagger;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigManagerModule_GetUserInfoProviderFactory implements Factory<UserInfoProvider> {
  /**
   * The module object whose getUserInfoProvider method does the construction on every get call.
   */
  private final ConfigManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public ConfigManagerModule_GetUserInfoProviderFactory(ConfigManagerModule module,
      Provider<Application> applicationProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configManagerProvider = configManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public UserInfoProvider get() {
    // All three providers are resolved on every call, in this order, before the module method
    // runs.
    return getUserInfoProvider(module, applicationProvider.get(), configManagerProvider.get(), productSettingsProvider.get());
  }

  public static ConfigManagerModule_GetUserInfoProviderFactory create(ConfigManagerModule module,
      Provider<Application> applicationProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    // Stores the providers without calling them, so building this factory triggers no
    // construction.
    return new ConfigManagerModule_GetUserInfoProviderFactory(module, applicationProvider, configManagerProvider, productSettingsProvider);
  }

  public static UserInfoProvider getUserInfoProvider(ConfigManagerModule instance,
      Application application, ConfigManager configManager, ProductSettings productSettings) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null UserInfoProvider never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.getUserInfoProvider(application, configManager, productSettings));
  }
}
