/*
 * Exposes the Gson instance returned by ProtectionScoreServiceImplModule.provideJSon, which takes
 * no inputs, so this factory holds only the module.
 */
package com.android.mcafee.pscore.msging.cloudservice.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProtectionScoreServiceImplModule_ProvideJSonFactory implements Factory<Gson> {
  private final ProtectionScoreServiceImplModule module;

  public ProtectionScoreServiceImplModule_ProvideJSonFactory(
      ProtectionScoreServiceImplModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideJSon(module);
  }

  public static ProtectionScoreServiceImplModule_ProvideJSonFactory create(
      ProtectionScoreServiceImplModule module) {
    return new ProtectionScoreServiceImplModule_ProvideJSonFactory(module);
  }

  public static Gson provideJSon(ProtectionScoreServiceImplModule instance) {
    // A null from provideJSon is rejected with a NullPointerException instead of reaching any code
    // that asks this factory for Gson.
    return Preconditions.checkNotNullFromProvides(instance.provideJSon());
  }
}
