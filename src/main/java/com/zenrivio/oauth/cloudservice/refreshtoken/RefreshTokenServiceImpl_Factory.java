/*
 * Builds RefreshTokenServiceImpl objects for Dagger by taking an OkHttpClient, an AppStateManager,
 * a ConfigManager and an OauthConfigProvider from four providers and passing them to the service
 * constructor. The providers are only stored when the factory is built. They are queried when
 * get() runs, so each get() call asks every provider again and constructs a new service object.
 * Any reuse of instances depends on the providers passed in. newInstance lets a caller skip the
 * providers and pass ready-made dependencies straight to the constructor.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class RefreshTokenServiceImpl_Factory implements Factory<RefreshTokenServiceImpl> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<OauthConfigProvider> oauthConfigProviderProvider;

  public RefreshTokenServiceImpl_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<OauthConfigProvider> oauthConfigProviderProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.oauthConfigProviderProvider = oauthConfigProviderProvider;
  }

  @Override
  public RefreshTokenServiceImpl get() {
    // The argument order must match the RefreshTokenServiceImpl constructor. The providers are
    // called left to right, so if one throws, the providers after it are never asked.
    return newInstance(okHttpClientProvider.get(), appStateManagerProvider.get(), configManagerProvider.get(), oauthConfigProviderProvider.get());
  }

  public static RefreshTokenServiceImpl_Factory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<OauthConfigProvider> oauthConfigProviderProvider) {
    return new RefreshTokenServiceImpl_Factory(okHttpClientProvider, appStateManagerProvider, configManagerProvider, oauthConfigProviderProvider);
  }

  public static RefreshTokenServiceImpl newInstance(OkHttpClient okHttpClient,
      AppStateManager appStateManager, ConfigManager configManager,
      OauthConfigProvider oauthConfigProvider) {
    return new RefreshTokenServiceImpl(okHttpClient, appStateManager, configManager, oauthConfigProvider);
  }
}
