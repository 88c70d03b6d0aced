/*
 * Builds Localization objects from a ConfigurationSdk, a Log and a Gson. get draws each one from
 * its Provider in that order and passes them through newInstance to the Localization constructor.
 * The Singleton scope appears only in the metadata annotation; this factory keeps no instance of
 * its own.
 */
package com.minonia.android.snc;

import com.google.gson.Gson;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Localization_Factory implements Factory<Localization> {
  private final Provider<ConfigurationSdk> configurationSdkProvider;

  private final Provider<Log> logProvider;

  private final Provider<Gson> gsonProvider;

  public Localization_Factory(Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<Log> logProvider, Provider<Gson> gsonProvider) {
    this.configurationSdkProvider = configurationSdkProvider;
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Every call resolves all three providers again and returns a new Localization.
   */
  @Override
  public Localization get() {
    return newInstance(configurationSdkProvider.get(), logProvider.get(), gsonProvider.get());
  }

  public static Localization_Factory create(Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<Log> logProvider, Provider<Gson> gsonProvider) {
    return new Localization_Factory(configurationSdkProvider, logProvider, gsonProvider);
  }

  public static Localization newInstance(ConfigurationSdk configurationSdk, Log log, Gson gson) {
    return new Localization(configurationSdk, log, gson);
  }
}
