/*
 * Supplies a Gson from EinsteinModule.provideGson$3_identity_sdk_release, which takes no inputs.
 */
package com.zenrivio.dws.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class EinsteinModule_ProvideGson$3_identity_sdk_releaseFactory implements Factory<Gson> {
  private final EinsteinModule module;

  public EinsteinModule_ProvideGson$3_identity_sdk_releaseFactory(EinsteinModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$3_identity_sdk_release(module);
  }

  public static EinsteinModule_ProvideGson$3_identity_sdk_releaseFactory create(
      EinsteinModule module) {
    return new EinsteinModule_ProvideGson$3_identity_sdk_releaseFactory(module);
  }

  public static Gson provideGson$3_identity_sdk_release(EinsteinModule instance) {
    // Each call invokes the module method again, so whether a single Gson is shared is up to the
    // module or to how this factory is wrapped. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$3_identity_sdk_release());
  }
}
