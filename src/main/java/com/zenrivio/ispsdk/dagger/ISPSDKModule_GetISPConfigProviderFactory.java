/*
 * Turns an ExternalDependencyProvider into a Config by calling ISPSDKModule.getISPConfigProvider.
 * get() resolves the provider first and passes its result to the static helper, which throws
 * NullPointerException if the module returns null.
 */
package com.zenrivio.ispsdk.dagger;

import com.zenrivio.ispsdk.config.Config;
import com.zenrivio.ispsdk.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ISPSDKModule_GetISPConfigProviderFactory implements Factory<Config> {
  // Nothing is cached here: each get() calls the module method again, so any single-instance
  // behavior has to come from scoping outside this class.
  private final ISPSDKModule module;

  private final Provider<ExternalDependencyProvider> externalDependencyProvider;

  public ISPSDKModule_GetISPConfigProviderFactory(ISPSDKModule module,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    this.module = module;
    this.externalDependencyProvider = externalDependencyProvider;
  }

  @Override
  public Config get() {
    return getISPConfigProvider(module, externalDependencyProvider.get());
  }

  public static ISPSDKModule_GetISPConfigProviderFactory create(ISPSDKModule module,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    return new ISPSDKModule_GetISPConfigProviderFactory(module, externalDependencyProvider);
  }

  // Can be used without a factory when the caller already holds the module and the dependency.
  public static Config getISPConfigProvider(ISPSDKModule instance,
      ExternalDependencyProvider externalDependencyProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getISPConfigProvider(externalDependencyProvider));
  }
}
