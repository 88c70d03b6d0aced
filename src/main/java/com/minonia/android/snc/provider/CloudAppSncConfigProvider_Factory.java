/*
 * Builds CloudAppSncConfigProvider objects for Dagger from three injected providers: a
 * ConfigurationSdk, a Log and a Gson. The create method wraps the providers in a factory. get
 * pulls one value from each provider and hands them to newInstance, which calls the constructor
 * directly, so the same wiring also works without providers.
 */
package com.minonia.android.snc.provider;

import com.google.gson.Gson;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppSncConfigProvider_Factory implements Factory<CloudAppSncConfigProvider> {
  private final Provider<ConfigurationSdk> configurationSdkProvider;

  private final Provider<Log> logProvider;

  private final Provider<Gson> gsonProvider;

  public CloudAppSncConfigProvider_Factory(Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<Log> logProvider, Provider<Gson> gsonProvider) {
    this.configurationSdkProvider = configurationSdkProvider;
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
  }

  // Each call resolves all three providers again and builds a new object. This factory caches
  // nothing, so any single-instance behaviour must come from whatever wraps it.
  @Override
  public CloudAppSncConfigProvider get() {
    return newInstance(configurationSdkProvider.get(), logProvider.get(), gsonProvider.get());
  }

  public static CloudAppSncConfigProvider_Factory create(
      Provider<ConfigurationSdk> configurationSdkProvider, Provider<Log> logProvider,
      Provider<Gson> gsonProvider) {
    return new CloudAppSncConfigProvider_Factory(configurationSdkProvider, logProvider, gsonProvider);
  }

  public static CloudAppSncConfigProvider newInstance(ConfigurationSdk configurationSdk, Log log,
      Gson gson) {
    return new CloudAppSncConfigProvider(configurationSdk, log, gson);
  }
}
