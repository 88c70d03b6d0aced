/*
 * Builds UserInfoProviderImpl objects through its constructor from three providers: the
 * Application, a ConfigManager and ProductSettings. create and the constructor just keep the
 * providers. get resolves them and passes the values to newInstance, which callers that already
 * hold the three dependencies can also use directly.
 */
package com.android.mcafee.providers;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserInfoProviderImpl_Factory implements Factory<UserInfoProviderImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public UserInfoProviderImpl_Factory(Provider<Application> applicationProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.configManagerProvider = configManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public UserInfoProviderImpl get() {
    // Providers are resolved in constructor-argument order on every call, and each call yields a
    // new UserInfoProviderImpl.
    return newInstance(applicationProvider.get(), configManagerProvider.get(), productSettingsProvider.get());
  }

  public static UserInfoProviderImpl_Factory create(Provider<Application> applicationProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new UserInfoProviderImpl_Factory(applicationProvider, configManagerProvider, productSettingsProvider);
  }

  public static UserInfoProviderImpl newInstance(Application application,
      ConfigManager configManager, ProductSettings productSettings) {
    // Plain constructor call, so no null check is needed here, unlike
    // ConfigManagerModule_GetUserInfoProviderFactory, which returns the interface type through a
    // module method.
    return new UserInfoProviderImpl(application, configManager, productSettings);
  }
}
