/*
 * Dagger factory for the default Gson binding. Each get() calls the module's provideGson and
 * checks the result is not null. The factory does not reuse instances between calls.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkDaggerModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkDaggerModule module;

  public NetworkDaggerModule_ProvideGsonFactory(NetworkDaggerModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // No dependencies are needed, so the module alone is enough to build the value.
    return provideGson(module);
  }

  public static NetworkDaggerModule_ProvideGsonFactory create(NetworkDaggerModule module) {
    return new NetworkDaggerModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetworkDaggerModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
