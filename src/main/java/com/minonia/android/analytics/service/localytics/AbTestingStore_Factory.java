/*
 * Dagger factory that builds AbTestingStore from a SharedPreferences, a Gson and a Log, each taken
 * from its own provider when get runs; create wraps the three providers and newInstance calls the
 * constructor with ready values.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbTestingStore_Factory implements Factory<AbTestingStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Log> logProvider;

  public AbTestingStore_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider, Provider<Log> logProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AbTestingStore get() {
    // Each get asks all three providers once, in the constructor's parameter order of preferences,
    // Gson, log.
    return newInstance(sharedPreferencesProvider.get(), gsonProvider.get(), logProvider.get());
  }

  public static AbTestingStore_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider, Provider<Log> logProvider) {
    return new AbTestingStore_Factory(sharedPreferencesProvider, gsonProvider, logProvider);
  }

  public static AbTestingStore newInstance(SharedPreferences sharedPreferences, Gson gson, Log log) {
    return new AbTestingStore(sharedPreferences, gson, log);
  }
}
