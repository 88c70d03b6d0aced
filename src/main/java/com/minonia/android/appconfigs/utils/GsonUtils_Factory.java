/*
 * Dagger Factory for GsonUtils that reads a Gson from its provider and passes it to the GsonUtils
 * constructor.
 */
package com.minonia.android.appconfigs.utils;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GsonUtils_Factory implements Factory<GsonUtils> {
  private final Provider<Gson> gsonProvider;

  public GsonUtils_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonUtils get() {
    // Builds a new GsonUtils on each call; this method does not itself apply the Singleton scope
    // recorded in ScopeMetadata.
    return newInstance(gsonProvider.get());
  }

  public static GsonUtils_Factory create(Provider<Gson> gsonProvider) {
    return new GsonUtils_Factory(gsonProvider);
  }

  public static GsonUtils newInstance(Gson gson) {
    return new GsonUtils(gson);
  }
}
