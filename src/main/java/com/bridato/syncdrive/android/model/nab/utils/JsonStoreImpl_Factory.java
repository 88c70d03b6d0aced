/*
 * Dagger factory that builds a JsonStoreImpl from a SharedPreferences and a Gson. get resolves
 * both providers and passes them to newInstance. The qualifier metadata shows that one of the
 * bindings it depends on is marked with a Named qualifier.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.minonia.vzauthentication.dependencies.JsonStoreImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class JsonStoreImpl_Factory implements Factory<JsonStoreImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public JsonStoreImpl get() {
    // The preferences come first and Gson second, matching the JsonStoreImpl constructor.
    return newInstance(preferencesProvider.get(), gsonProvider.get());
  }

  public JsonStoreImpl_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static JsonStoreImpl_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new JsonStoreImpl_Factory(preferencesProvider, gsonProvider);
  }

  public static JsonStoreImpl newInstance(SharedPreferences preferences, Gson gson) {
    return new JsonStoreImpl(preferences, gson);
  }
}
