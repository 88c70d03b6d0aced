/*
 * Builds SncConfig from a Log, an SncConfigStore and a Gson, each taken from its own provider. get
 * resolves the three providers and hands them to newInstance, which calls the SncConfig
 * constructor; create wraps the providers in a new factory.
 */
package com.minonia.mobilecomponents.android.snc;

import com.google.gson.Gson;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata, and get builds a new SncConfig on every call.
 * Any single shared instance therefore depends on how the component wraps this factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SncConfig_Factory implements Factory<SncConfig> {
  private final Provider<Log> logProvider;

  private final Provider<SncConfigStore> sncConfigStoreProvider;

  private final Provider<Gson> gsonProvider;

  public SncConfig_Factory(Provider<Log> logProvider,
      Provider<SncConfigStore> sncConfigStoreProvider, Provider<Gson> gsonProvider) {
    this.logProvider = logProvider;
    this.sncConfigStoreProvider = sncConfigStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SncConfig get() {
    return newInstance(logProvider.get(), sncConfigStoreProvider.get(), gsonProvider.get());
  }

  public static SncConfig_Factory create(Provider<Log> logProvider,
      Provider<SncConfigStore> sncConfigStoreProvider, Provider<Gson> gsonProvider) {
    return new SncConfig_Factory(logProvider, sncConfigStoreProvider, gsonProvider);
  }

  public static SncConfig newInstance(Log log, SncConfigStore sncConfigStore, Gson gson) {
    return new SncConfig(log, sncConfigStore, gson);
  }
}
