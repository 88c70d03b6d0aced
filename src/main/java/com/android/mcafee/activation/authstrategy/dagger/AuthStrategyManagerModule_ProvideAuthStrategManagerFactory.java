/*
 * Supplies an AuthStrategyManager built by the module's provideAuthStrategManager from an
 * OkHttpClient, a ConfigProvider and an AuthOManager. The factory keeps the module and three
 * providers from construction and opens the providers only inside get(). The module result then
 * goes through a not-null check. Since no instance is cached, every get() performs all three
 * lookups and a fresh module call.
 */
package com.android.mcafee.activation.authstrategy.dagger;

import com.android.mcafee.activation.authstrategy.cloudservice.AuthStrategyManager;
import com.android.mcafee.activation.providers.ConfigProvider;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AuthStrategyManagerModule_ProvideAuthStrategManagerFactory implements Factory<AuthStrategyManager> {
  private final AuthStrategyManagerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<AuthOManager> authOManagerProvider;

  /**
   * Stores the providers without calling them, so wiring this factory builds none of its
   * dependencies.
   */
  public AuthStrategyManagerModule_ProvideAuthStrategManagerFactory(
      AuthStrategyManagerModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider, Provider<AuthOManager> authOManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
    this.authOManagerProvider = authOManagerProvider;
  }

  @Override
  public AuthStrategyManager get() {
    // Left-to-right evaluation fetches the OkHttpClient first, then the ConfigProvider, then the
    // AuthOManager. An exception from any of them skips the later lookups and the module call.
    return provideAuthStrategManager(module, okHttpClientProvider.get(), configProvider.get(), authOManagerProvider.get());
  }

  public static AuthStrategyManagerModule_ProvideAuthStrategManagerFactory create(
      AuthStrategyManagerModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider, Provider<AuthOManager> authOManagerProvider) {
    return new AuthStrategyManagerModule_ProvideAuthStrategManagerFactory(module, okHttpClientProvider, configProvider, authOManagerProvider);
  }

  public static AuthStrategyManager provideAuthStrategManager(AuthStrategyManagerModule instance,
      OkHttpClient okHttpClient, ConfigProvider configProvider, AuthOManager authOManager) {
    // A null AuthStrategyManager from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStrategManager(okHttpClient, configProvider, authOManager));
  }
}
