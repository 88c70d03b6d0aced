/*
 * Supplies JsonStoreImpl instances. create stores a SharedPreferences provider and a Gson
 * provider. Each get call reads both and passes them to newInstance, which calls the constructor.
 * The Named entry in QualifierMetadata records that the preferences binding is qualified by name.
 * The factory keeps no instance, so having a single instance relies on the Singleton scope.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@SuppressWarnings("unused")
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class JsonStoreImpl_Factory implements Factory<JsonStoreImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public JsonStoreImpl_Factory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonStoreImpl get() {
    return newInstance(preferencesProvider.get(), gsonProvider.get());
  }

  public static JsonStoreImpl_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new JsonStoreImpl_Factory(preferencesProvider, gsonProvider);
  }

  public static JsonStoreImpl newInstance(SharedPreferences preferences, Gson gson) {
    return new JsonStoreImpl(preferences, gson);
  }
}
