/*
 * Dagger factory that builds a ConfigMerger from a Log and a Gson taken from their providers.
 */
package com.minonia.mobilecomponents.android.snc.store;

import com.google.gson.Gson;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigMerger_Factory implements Factory<ConfigMerger> {
  private final Provider<Log> logProvider;

  private final Provider<Gson> gsonProvider;

  public ConfigMerger_Factory(Provider<Log> logProvider, Provider<Gson> gsonProvider) {
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConfigMerger get() {
    // Both providers are asked on every call, and each get returns a new ConfigMerger; no scope is
    // recorded in the metadata above.
    return newInstance(logProvider.get(), gsonProvider.get());
  }

  public static ConfigMerger_Factory create(Provider<Log> logProvider,
      Provider<Gson> gsonProvider) {
    return new ConfigMerger_Factory(logProvider, gsonProvider);
  }

  /**
   * Plain constructor call, usable without any providers.
   */
  public static ConfigMerger newInstance(Log log, Gson gson) {
    return new ConfigMerger(log, gson);
  }
}
