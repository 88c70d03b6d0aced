/*
 * Supplies RefreshTokenServiceImpl by calling a method on RefreshTokenServiceImplModule instead of
 * the constructor, so that module method decides how the service is built. The factory holds the
 * module instance and four providers. get() resolves each provider, then passes the module and the
 * four values to the static getRefreshTokenServiceImpl, which calls the module and rejects a null
 * result. The create and static helper methods let a caller build the factory, or the service
 * itself, without going through get().
 */
package com.zenrivio.oauth.cloudservice.refreshtoken.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenServiceImpl;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class RefreshTokenServiceImplModule_GetRefreshTokenServiceImplFactory implements Factory<RefreshTokenServiceImpl> {
  private final RefreshTokenServiceImplModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configmanagerProvider;

  private final Provider<OauthConfigProvider> oauthConfigProviderProvider;

  public RefreshTokenServiceImplModule_GetRefreshTokenServiceImplFactory(
      RefreshTokenServiceImplModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configmanagerProvider,
      Provider<OauthConfigProvider> oauthConfigProviderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configmanagerProvider = configmanagerProvider;
    this.oauthConfigProviderProvider = oauthConfigProviderProvider;
  }

  @Override
  public RefreshTokenServiceImpl get() {
    // Each call resolves all four providers again and calls the module method again. Unless
    // scoping is applied where this factory is used, every request therefore goes back to the
    // module.
    return getRefreshTokenServiceImpl(module, okHttpClientProvider.get(), appStateManagerProvider.get(), configmanagerProvider.get(), oauthConfigProviderProvider.get());
  }

  public static RefreshTokenServiceImplModule_GetRefreshTokenServiceImplFactory create(
      RefreshTokenServiceImplModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configmanagerProvider,
      Provider<OauthConfigProvider> oauthConfigProviderProvider) {
    return new RefreshTokenServiceImplModule_GetRefreshTokenServiceImplFactory(module, okHttpClientProvider, appStateManagerProvider, configmanagerProvider, oauthConfigProviderProvider);
  }

  public static RefreshTokenServiceImpl getRefreshTokenServiceImpl(
      RefreshTokenServiceImplModule instance, OkHttpClient okHttpClient,
      AppStateManager appStateManager, ConfigManager configmanager,
      OauthConfigProvider oauthConfigProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() returns either a non-null service or an exception.
    return Preconditions.checkNotNullFromProvides(instance.getRefreshTokenServiceImpl(okHttpClient, appStateManager, configmanager, oauthConfigProvider));
  }
}
