/*
 * Supplies a @Named-qualified Integer by calling the module's provideStringCancelId method, which
 * takes no dependencies.
 */
package com.minonia.verizon.lockedfolder.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideStringCancelIdFactory implements Factory<Integer> {
  private final SolutionSdkProviderModule module;

  public SolutionSdkProviderModule_ProvideStringCancelIdFactory(SolutionSdkProviderModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // The int from the helper is autoboxed to Integer to satisfy Factory<Integer>.
    return provideStringCancelId(module);
  }

  public static SolutionSdkProviderModule_ProvideStringCancelIdFactory create(
      SolutionSdkProviderModule module) {
    return new SolutionSdkProviderModule_ProvideStringCancelIdFactory(module);
  }

  /**
   * This helper returns a primitive int, so it has no null check like the String and object
   * helpers have.
   */
  public static int provideStringCancelId(SolutionSdkProviderModule instance) {
    return instance.provideStringCancelId();
  }
}
