/*
 * Supplies the GsonConverterFactory carrying a Named qualifier, built by the module from a Gson
 * taken from gsonProvider. The singleton scope appears only as metadata. get calls the module anew
 * every time, so a single shared instance relies on the code that wraps this factory.
 */
package com.minonia.mobilecomponents.android.dvapi.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvApiModule_ProvideDvGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final DvApiModule module;

  private final Provider<Gson> gsonProvider;

  public DvApiModule_ProvideDvGsonConverterFactoryFactory(DvApiModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return provideDvGsonConverterFactory(module, gsonProvider.get());
  }

  public static DvApiModule_ProvideDvGsonConverterFactoryFactory create(DvApiModule module,
      Provider<Gson> gsonProvider) {
    return new DvApiModule_ProvideDvGsonConverterFactoryFactory(module, gsonProvider);
  }

  /**
   * A null result from the module method triggers a NullPointerException through
   * checkNotNullFromProvides instead of being returned.
   */
  public static GsonConverterFactory provideDvGsonConverterFactory(DvApiModule module, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideDvGsonConverterFactory(gson));
  }
}
