/*
 * Supplies SncConfigProvider instances to Dagger, using three dependencies in a fixed order:
 * ConfigurationSdk, Log, Gson. create stores the providers, get reads one value from each in that
 * order and passes them to newInstance, and newInstance only calls the constructor.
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
public final class SncConfigProvider_Factory implements Factory<SncConfigProvider> {
  private final Provider<ConfigurationSdk> configurationSdkProvider;

  private final Provider<Log> logProvider;

  private final Provider<Gson> gsonProvider;

  public SncConfigProvider_Factory(Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<Log> logProvider, Provider<Gson> gsonProvider) {
    this.configurationSdkProvider = configurationSdkProvider;
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
  }

  // No instance is kept between calls, so two get calls yield two separate objects unless the
  // caller applies the singleton scope recorded on the class.
  @Override
  public SncConfigProvider get() {
    return newInstance(configurationSdkProvider.get(), logProvider.get(), gsonProvider.get());
  }

  public static SncConfigProvider_Factory create(
      Provider<ConfigurationSdk> configurationSdkProvider, Provider<Log> logProvider,
      Provider<Gson> gsonProvider) {
    return new SncConfigProvider_Factory(configurationSdkProvider, logProvider, gsonProvider);
  }

  // Lets code that already holds the three dependencies skip the providers.
  public static SncConfigProvider newInstance(ConfigurationSdk configurationSdk, Log log,
      Gson gson) {
    return new SncConfigProvider(configurationSdk, log, gson);
  }
}
