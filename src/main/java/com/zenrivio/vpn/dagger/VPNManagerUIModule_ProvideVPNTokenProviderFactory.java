/*
 * Builds a VPNTokenProvider by taking an Application, an ExternalDependencyProvider,
 * ProductSettings, an OkHttpClient and a ConfigProvider from their Providers and passing them to
 * VPNManagerUIModule.provideVPNTokenProvider. The constructor and create() only store references.
 * Nothing is resolved until get() runs, and every get() asks each Provider again, so any sharing
 * of instances depends on how those Providers are bound.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.zenrivio.vpn.provider.ConfigProvider;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.provider.VPNTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class VPNManagerUIModule_ProvideVPNTokenProviderFactory implements Factory<VPNTokenProvider> {
  private final VPNManagerUIModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public VPNManagerUIModule_ProvideVPNTokenProviderFactory(VPNManagerUIModule module,
      Provider<Application> applicationProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.externalDependencyProvider = externalDependencyProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public VPNTokenProvider get() {
    // Java evaluates the arguments left to right, so the Application Provider is queried first and
    // the ConfigProvider Provider last. If any of them throws, the later Providers are never
    // called and no token provider is built.
    return provideVPNTokenProvider(module, applicationProvider.get(), externalDependencyProvider.get(), productSettingsProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static VPNManagerUIModule_ProvideVPNTokenProviderFactory create(VPNManagerUIModule module,
      Provider<Application> applicationProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new VPNManagerUIModule_ProvideVPNTokenProviderFactory(module, applicationProvider, externalDependencyProvider, productSettingsProvider, okHttpClientProvider, configProvider);
  }

  /**
   * This static entry point skips the Provider layer, for callers that already hold the concrete
   * dependencies. get() also goes through it, so both routes share the same null check.
   */
  public static VPNTokenProvider provideVPNTokenProvider(VPNManagerUIModule instance,
      Application application, ExternalDependencyProvider externalDependencyProvider,
      ProductSettings productSettings, OkHttpClient okHttpClient, ConfigProvider configProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null VPNTokenProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideVPNTokenProvider(application, externalDependencyProvider, productSettings, okHttpClient, configProvider));
  }
}
