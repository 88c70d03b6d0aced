/*
 * Dagger factory for the Gson bound under the "LenientGson" name. Each get() calls the module's
 * provideLenientGson and checks that the result is not null.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkDaggerModule_ProvideLenientGsonFactory implements Factory<Gson> {
  private final NetworkDaggerModule module;

  public NetworkDaggerModule_ProvideLenientGsonFactory(NetworkDaggerModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // The factory has no dependencies, so each call only invokes the module.
    return provideLenientGson(module);
  }

  public static NetworkDaggerModule_ProvideLenientGsonFactory create(NetworkDaggerModule module) {
    return new NetworkDaggerModule_ProvideLenientGsonFactory(module);
  }

  public static Gson provideLenientGson(NetworkDaggerModule instance) {
    // A null result from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLenientGson());
  }
}
