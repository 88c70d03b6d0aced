/*
 * Dagger factory for the "LenientGsonConverterFactory" binding. It resolves a Gson from its
 * provider and passes it to the module. Because the module parameter carries
 * @Named("LenientGson"), the component has to supply the lenient Gson binding here, not the
 * default one. The result is checked for null.
 */
package com.minonia.android.network.dagger;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkDaggerModule module;

  // Provider for the lenient Gson that the converter factory wraps.
  private final Provider<Gson> gsonProvider;

  public NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory(NetworkDaggerModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // The Gson is pulled from its provider on each call, then passed to the static helper.
    return provideLenientGsonConverterFactory(module, gsonProvider.get());
  }

  public static NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory create(
      NetworkDaggerModule module, Provider<Gson> gsonProvider) {
    return new NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory provideLenientGsonConverterFactory(NetworkDaggerModule instance,
      Gson gson) {
    // Throws a NullPointerException if the module returns null for the lenient converter factory.
    return Preconditions.checkNotNullFromProvides(instance.provideLenientGsonConverterFactory(gson));
  }
}
