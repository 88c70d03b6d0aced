/*
 * Dagger factory for the default GsonConverterFactory. It holds the module and calls its provider
 * method on each get(). The result passes a not-null check. The singleton scope in the metadata is
 * not applied here, because the factory itself keeps no instance.
 */
package com.minonia.android.network.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkDaggerModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkDaggerModule module;

  public NetworkDaggerModule_ProvideGsonConverterFactoryFactory(NetworkDaggerModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // Delegates to the static helper, so direct callers and get() share one code path.
    return provideGsonConverterFactory(module);
  }

  public static NetworkDaggerModule_ProvideGsonConverterFactoryFactory create(
      NetworkDaggerModule module) {
    return new NetworkDaggerModule_ProvideGsonConverterFactoryFactory(module);
  }

  public static GsonConverterFactory provideGsonConverterFactory(NetworkDaggerModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory());
  }
}
