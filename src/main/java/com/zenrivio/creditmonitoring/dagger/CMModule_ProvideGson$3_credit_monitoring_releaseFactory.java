/*
 * Supplies a Gson from the module's provideGson$3_credit_monitoring_release, which takes no
 * arguments. Nothing is kept here, so each get() calls the module again.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CMModule_ProvideGson$3_credit_monitoring_releaseFactory implements Factory<Gson> {
  private final CMModule module;

  public CMModule_ProvideGson$3_credit_monitoring_releaseFactory(CMModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$3_credit_monitoring_release(module);
  }

  public static CMModule_ProvideGson$3_credit_monitoring_releaseFactory create(CMModule module) {
    return new CMModule_ProvideGson$3_credit_monitoring_releaseFactory(module);
  }

  public static Gson provideGson$3_credit_monitoring_release(CMModule instance) {
    // Throws a NullPointerException if the module returns null, so no Gson consumer receives null
    // by this path.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$3_credit_monitoring_release());
  }
}
