/*
 * Supplies an integer binding by asking the shared SolutionSdkProviderModule for it on each get();
 * the module returns a primitive int, which get() boxes into an Integer to fit the Factory
 * contract.
 */
package com.minonia.verizon.lockedfolder.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideStringOkIdFactory implements Factory<Integer> {
  private final SolutionSdkProviderModule module;

  public SolutionSdkProviderModule_ProvideStringOkIdFactory(SolutionSdkProviderModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideStringOkId(module);
  }

  public static SolutionSdkProviderModule_ProvideStringOkIdFactory create(
      SolutionSdkProviderModule module) {
    return new SolutionSdkProviderModule_ProvideStringOkIdFactory(module);
  }

  /**
   * Returns a primitive int, so no null check is needed here, unlike the factories that return
   * objects.
   */
  public static int provideStringOkId(SolutionSdkProviderModule instance) {
    return instance.provideStringOkId();
  }
}
